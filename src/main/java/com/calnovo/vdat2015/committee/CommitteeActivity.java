/*
 * Shows the categories that the local database returns for id "1" in a list, with one row per
 * category built by CommitteeAdapter, under a header that carries the committee title and icon.
 */
package com.calnovo.vdat2015.committee;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.base.BaseActivity;
import com.calnovo.vdat2015.bean.CategoriesBean;
import com.calnovo.vdat2015.database.DataBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommitteeActivity extends BaseActivity {

	CommitteeAdapter adapter;
	ListView lvList;
	List<CategoriesBean> list = new ArrayList<CategoriesBean>();
	String name[] = new String[] {"Organizing Committee","Program Committee"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_committee);
		
		// tvHeaderTitle and ivHeaderIcon are not declared here, so they are inherited from
		// BaseActivity and set up on every screen this way.
		tvHeaderTitle =  (TextView)findViewById(R.id.tvTitle);
		tvHeaderTitle.setText(getResources().getString(R.string.btn_committee));
		ivHeaderIcon =  (ImageView)findViewById(R.id.ivIcon);
		ivHeaderIcon.setBackgroundResource(R.drawable.ic_committee);
		lvList = (ListView) findViewById(R.id.lvList);
		objDbAdapter = new DataBaseAdapter(getApplicationContext());
		// This replaces the empty list created at the field declaration, and the adapter holds
		// whatever list getCategory returns.
		list = objDbAdapter.getCategory("1");
		adapter = new CommitteeAdapter(this, list);
		lvList.setAdapter(adapter);
		
	}
}
