/*
 * Shows the schedule list. On creation it sets the shared header title and icon, reads the
 * schedule rows through a DataBaseAdapter, and binds them to the list view with a ScheduleAdapter.
 */
package com.calnovo.vdat2015.schedule;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.base.BaseActivity;
import com.calnovo.vdat2015.bean.ScheduleBean;
import com.calnovo.vdat2015.database.DataBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivity extends BaseActivity {

	ListView lvList;
	ScheduleAdapter adapter;
	List<ScheduleBean> list = new ArrayList<ScheduleBean>();

	String[] Title = { "26th June, 2015", "27th June, 2015",
			"28th June, 2015", "29th June, 2015" };
	String[] subTitle = { "Education Day/ Student Activity Day",
			"Tutorial Day", "Paper Resentation", "Paper Resentation" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule);

		tvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
		tvHeaderTitle.setText(getResources().getString(R.string.btn_schedule));
		ivHeaderIcon = (ImageView) findViewById(R.id.ivIcon);
		ivHeaderIcon.setBackgroundResource(R.drawable.ic_schedule);

		lvList = (ListView) findViewById(R.id.lvList);

		// The database adapter is built from the application context. The list field is replaced
		// by the result of getSchedules, so the empty ArrayList it starts with is dropped.
		objDbAdapter = new DataBaseAdapter(getApplicationContext());
		list = objDbAdapter.getSchedules();

		// The adapter gets the list that was just loaded, so the rows shown are whatever
		// getSchedules returned at creation time.
		adapter = new ScheduleAdapter(ScheduleActivity.this, list);
		lvList.setAdapter(adapter);
	}
}
