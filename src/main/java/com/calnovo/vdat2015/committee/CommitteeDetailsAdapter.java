/*
 * Feeds a sticky-headers list. The library asks getHeaderId for each position, draws a header
 * wherever the id differs from the row above, and fills it through getHeaderView. getView fills
 * the member row beneath. Because header ids come from category_name, members of one category must
 * sit next to each other in the list, or that category's header appears more than once.
 * SpeakersAdapter reuses all of this with a list of SpeakersBean.
 */
package com.calnovo.vdat2015.committee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.base.BaseActivity;
import com.calnovo.vdat2015.base.WebServicesCommon;
import com.calnovo.vdat2015.bean.CommitteeBean;

import java.io.File;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Members under sticky headers that show their category_name. A row shows the name, belongsto
 * and the photo StoreProfilePicToSDCard saved; a placeholder bean (empty name) shows its header
 * alone.
 */
public class CommitteeDetailsAdapter extends BaseAdapter implements StickyListHeadersAdapter, WebServicesCommon {

	Context context;
	/**
	 * The wildcard lets SpeakersAdapter pass a List<SpeakersBean> without copying it.
	 */
	List<? extends CommitteeBean> list;
	String categoryId;
	private LayoutInflater mInflater;

	public CommitteeDetailsAdapter(Context context, List<? extends CommitteeBean> list, String categoryId) {

		this.context = context;
		this.list = list;
		this.categoryId = categoryId;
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
		return pos;
	}

	@Override
	public View getView(final int position, View mView, ViewGroup parent) {

		ViewHolder holder;

		if (mView == null) {
			mView = mInflater.inflate(R.layout.row_list_detail, null);

			holder = new ViewHolder();
			holder.llCustom = (LinearLayout) mView.findViewById(R.id.llCustom);
			holder.ivPhoto = (ImageView) mView.findViewById(R.id.ivPhoto);
			holder.tvName = (TextView) mView.findViewById(R.id.tvTitle);
			holder.tvBelongsto = (TextView) mView.findViewById(R.id.tvSubTitle);
			mView.setTag(holder);

		} else {
			holder = (ViewHolder) mView.getTag();
		}

		CommitteeBean bean = list.get(position);
		// getName must not return null here. An empty name collapses llCustom, so that row
		// contributes only its category header.
		if (bean.getName().isEmpty()) {
			holder.llCustom.setVisibility(View.GONE);
		} else {
			// Reset to VISIBLE because a recycled view may come from a placeholder row that was
			// hidden.
			holder.llCustom.setVisibility(View.VISIBLE);
			holder.tvName.setText(bean.getName());
			holder.tvBelongsto.setText(bean.getBelongsto());
			// The path is the external files dir, then PATH_COMMITTEE_PROFILEPIC, then the file
			// name, joined with no separator. PATH_COMMITTEE_PROFILEPIC must therefore begin and
			// end with a slash for "7.png" to land inside that folder. The placeholder shows while
			// the image loads.
			BaseActivity.imageLoader
					.load(new File(context.getExternalFilesDir(null) + PATH_COMMITTEE_PROFILEPIC + bean.getProfilepic()))
					.placeholder(R.drawable.default_loading).into(holder.ivPhoto);
		}

		return mView;
	}

	@Override
	public View getHeaderView(int position, View mView, ViewGroup parent) {
		if (mView == null) {
			// Header views are recycled without a holder, so findViewById runs on every call.
			mView = mInflater.inflate(R.layout.row_list_section, null);
		}
		((TextView) mView.findViewById(R.id.tvSection)).setText(list.get(position).getCategory_name());
		return mView;
	}

	@Override
	public long getHeaderId(int position) {
		// String.valueOf turns a null category_name into the text "null", so such members share
		// one header id instead of throwing. Equal names give equal ids, which groups neighbouring
		// rows under one header.
		return String.valueOf(list.get(position).getCategory_name()).hashCode();
	}

	class ViewHolder {
		LinearLayout llCustom;
		ImageView ivPhoto;
		TextView tvName, tvBelongsto;
	}
}
