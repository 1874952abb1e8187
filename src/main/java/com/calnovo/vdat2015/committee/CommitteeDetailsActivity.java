/*
 * Shows the members of one committee category in a list with sticky section headers. The category
 * arrives as the "bean" extra of the launching intent. Its name becomes the header title, and its
 * id picks the database query. The resulting list goes to CommitteeDetailsAdapter together with
 * that id.
 */
package com.calnovo.vdat2015.committee;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.base.BaseActivity;
import com.calnovo.vdat2015.bean.CategoriesBean;
import com.calnovo.vdat2015.bean.CommitteeBean;
import com.calnovo.vdat2015.database.DataBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CommitteeDetailsActivity extends BaseActivity {

	CommitteeDetailsAdapter adapter;
	StickyListHeadersListView StickyList;

	CategoriesBean bean;
	List<CommitteeBean> list = new ArrayList<CommitteeBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_committee_details);
		
		// The launching intent must carry extras that hold a CategoriesBean under "bean". Without
		// extras, getExtras() returns null and this line throws. If the key is missing, bean is
		// null and the getName call below throws.
		bean = (CategoriesBean) getIntent().getExtras().get("bean");


		tvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
		tvHeaderTitle.setText(bean.getName());
		ivHeaderIcon =  (ImageView)findViewById(R.id.ivIcon);
		ivHeaderIcon.setBackgroundResource(R.drawable.ic_committee);
		StickyList = (StickyListHeadersListView)findViewById(R.id.list);
		// Setting a null divider drawable and a zero divider height together makes rows sit flush
		// with no separator.
		StickyList.setDivider(null);
		StickyList.setDividerHeight(0);
		
		objDbAdapter = new DataBaseAdapter(getApplicationContext());
		// Id "1" is read through getCommittee and every other id through getCommitteeOrderedByName.
		// The same id is passed to the adapter so it can build rows for that category.
		if (bean.getId().equals("1")) {
			list = objDbAdapter.getCommittee(bean.getId());	
		}else{
			list = objDbAdapter.getCommitteeOrderedByName(bean.getId());
		}
		adapter = new CommitteeDetailsAdapter(this, list, bean.getId());
		StickyList.setAdapter(adapter);
	}
}
