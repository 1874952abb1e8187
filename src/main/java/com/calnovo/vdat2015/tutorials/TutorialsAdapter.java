/*
 * Binds tutorials into recycled custom_row views that show only the name. Each bind attaches a
 * listener that builds an implicit Intent from that position's web_url, so the system, not this
 * code, chooses the app that opens it.
 */
package com.calnovo.vdat2015.tutorials;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.bean.TutorialsBean;

import java.util.List;

/**
 * One row per tutorial; a tap opens its web_url in whichever app handles ACTION_VIEW.
 */
public class TutorialsAdapter extends BaseAdapter {

	Context context;
	List<TutorialsBean> list;
	private LayoutInflater mInflater;

	public TutorialsAdapter(Context context, List<TutorialsBean> list) {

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
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Positions serve as ids, so an id changes when the list changes.
		return pos;
	}

	@Override
	public View getView(final int position, View mView, ViewGroup parent) {

		ViewHolder holder;

		if (mView == null) {
			mView = mInflater.inflate(R.layout.custom_row, null);

			holder = new ViewHolder();
			holder.tvName = (TextView) mView.findViewById(R.id.tvTitle);
			mView.setTag(holder);

		} else {
			holder = (ViewHolder) mView.getTag();
		}

		final TutorialsBean bean = list.get(position);
		holder.tvName.setText(bean.getName());

		// Set again on every bind, so a recycled row opens its current tutorial's URL and not the
		// previous one's.
		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Uri.parse does not validate its input. A web_url that no activity can view makes
				// startActivity throw ActivityNotFoundException, and nothing here catches it.
				intent.setData(Uri.parse(bean.getWeb_url()));
				context.startActivity(intent);
			}
		});

		return mView;
	}

	class ViewHolder {
		TextView tvName;
	}
}
