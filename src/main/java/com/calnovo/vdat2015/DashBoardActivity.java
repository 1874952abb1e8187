/*
 * Lets the user pick one of seven screens. onCreate inflates the dashboard layout. Each public btn
 * method starts its activity with an explicit Intent. The dashboard is not finished, so Back
 * returns to it.
 */
package com.calnovo.vdat2015;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnovo.vdat2015.base.BaseActivity;
import com.calnovo.vdat2015.committee.CommitteeActivity;
import com.calnovo.vdat2015.contactus.ContactUsActivity;
import com.calnovo.vdat2015.schedule.ScheduleActivity;
import com.calnovo.vdat2015.speakers.SpeakersActivity;
import com.calnovo.vdat2015.sponsorship.SponsorshipActivity;
import com.calnovo.vdat2015.travelandstay.TravelAndStayActivity;
import com.calnovo.vdat2015.tutorials.TutorialsActivity;

/**
 * The screen SplashActivity opens: one button per screen, each wired in the layout through
 * android:onClick.
 */
public class DashBoardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout's android:onClick names must match these method names exactly and take one
		// View, or Android throws an exception when the button is tapped.
		setContentView(R.layout.activity_dash_board);
	}

	/**
	 * The View argument goes unread; it is there only so the signature fits what android:onClick
	 * looks up.
	 */
	public void btnCommittee(View v) {
		startActivity(new Intent(this, CommitteeActivity.class));
	}

	public void btnSpeakers(View v) {
		startActivity(new Intent(this, SpeakersActivity.class));
	}

	public void btnSchedule(View v) {
		startActivity(new Intent(this, ScheduleActivity.class));
	}

	public void btnTutorials(View v) {
		startActivity(new Intent(this, TutorialsActivity.class));
	}

	public void btnContactUs(View v) {
		startActivity(new Intent(this, ContactUsActivity.class));
	}

	public void btnSponsorship(View v) {
		startActivity(new Intent(this, SponsorshipActivity.class));
	}

	public void btnTravelAndStay(View v) {
		startActivity(new Intent(this, TravelAndStayActivity.class));
	}
}
