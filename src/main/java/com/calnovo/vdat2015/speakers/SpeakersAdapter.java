package com.calnovo.vdat2015.speakers;

import android.content.Context;

import com.calnovo.vdat2015.bean.SpeakersBean;
import com.calnovo.vdat2015.committee.CommitteeDetailsAdapter;

import java.util.List;

/**
 * Speakers are shown as committee members are: a sticky header per category over its members.
 */
public class SpeakersAdapter extends CommitteeDetailsAdapter {

	public SpeakersAdapter(Context context, List<SpeakersBean> list) {
		super(context, list, null);
	}
}
