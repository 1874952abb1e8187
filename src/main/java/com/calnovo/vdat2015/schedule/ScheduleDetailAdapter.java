/*
 * Adapts a list of schedule detail rows for a list view and groups them under section headers.
 * getView inflates one row layout and caches its child views in a ViewHolder stored as the view's
 * tag, so recycled rows skip the lookups. It then fills in the name and address. It shows the
 * section header only when the row's title differs, ignoring case, from the title of the row
 * before it. Rows that share a title must therefore be next to each other to form one group.
 */
package com.calnovo.vdat2015.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.bean.ScheduleDetailBean;

import java.util.List;

public class ScheduleDetailAdapter extends BaseAdapter {

	Context context;
	List<ScheduleDetailBean> list;
	private LayoutInflater mInflater;

	public ScheduleDetailAdapter(Context context,
			List<ScheduleDetailBean> list) {

		this.context = context;
		this.list = list;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself, not the bean at that position.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int position, View mView, ViewGroup parent) {

		ViewHolder holder;

		// A null view means no recycled row is available. A new row is inflated and its four child
		// views are looked up once.
		if (mView == null) {
			mView = mInflater.inflate(R.layout.row_schedule_detail, null);

			holder = new ViewHolder();

			holder.tvName = (TextView) mView.findViewById(R.id.tvTitle);
			holder.tvAddress = (TextView) mView.findViewById(R.id.tvSubTitle);
			holder.tvSection = (TextView) mView.findViewById(R.id.tvSection);
			holder.llSection = (LinearLayout) mView.findViewById(R.id.llSection);
			mView.setTag(holder);

		} else {
			holder = (ViewHolder) mView.getTag();
		}
		
		// Section header is shown only when the title differs from the previous row
		boolean isNextSame=false;
		
		if(position==0){
			isNextSame = false;
		}else{
			// String.valueOf turns a null title into "null", so two rows with null titles count as
			// one section. Example: titles A, a, B put headers at positions 0 and 2 only.
			String fistItem=String.valueOf(list.get(position -1).getTitle());
			String nextItem=String.valueOf(list.get(position).getTitle());
			
			if(fistItem.equalsIgnoreCase(nextItem)){
				isNextSame = true;
			}else{
				isNextSame = false;
			}
		}

		ScheduleDetailBean bean = list.get(position);
		holder.tvName.setText(bean.getName());
		holder.tvAddress.setText(bean.getAddress());
		
		// Both branches set visibility explicitly because a recycled row may still carry the other
		// state from its previous position.
		if(!isNextSame){
			holder.tvSection.setVisibility(View.VISIBLE);
			holder.llSection.setVisibility(View.VISIBLE);
			holder.tvSection.setText(String.valueOf(bean.getTitle()));
		}else{
			holder.llSection.setVisibility(View.GONE);
			holder.tvSection.setVisibility(View.GONE);
		}

		return mView;
	}

	class ViewHolder {
		TextView tvName, tvAddress, tvSection;
		LinearLayout llSection;
	}

}
