/*
 * Shows the speakers screen. It sets the shared header title and icon, loads speakers through a
 * DataBaseAdapter with the argument "2", and binds them to a sticky-header list view through a
 * SpeakersAdapter.
 */
package com.calnovo.vdat2015.speakers;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.base.BaseActivity;
import com.calnovo.vdat2015.bean.SpeakersBean;
import com.calnovo.vdat2015.database.DataBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SpeakersActivity extends BaseActivity {

	StickyListHeadersListView StickyList;
	SpeakersAdapter adapter;

	List<SpeakersBean> list = new ArrayList<SpeakersBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speakers);

		tvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
		tvHeaderTitle.setText(getResources().getString(R.string.btn_speakers));
		ivHeaderIcon = (ImageView) findViewById(R.id.ivIcon);
		ivHeaderIcon.setBackgroundResource(R.drawable.ic_speakers);

		StickyList = (StickyListHeadersListView) findViewById(R.id.list);
		// Dividers are removed by setting the drawable to null and the height to zero.
		StickyList.setDivider(null);
		StickyList.setDividerHeight(0);

		objDbAdapter = new DataBaseAdapter(getApplicationContext());
		// The loaded list replaces the empty ArrayList the field starts with.
		list = objDbAdapter.getSpeakers("2");

		adapter = new SpeakersAdapter(SpeakersActivity.this, list);
		StickyList.setAdapter(adapter);

		// Called right after setAdapter, so the list redraws from the adapter's current data.
		adapter.notifyDataSetChanged();
	}

}
