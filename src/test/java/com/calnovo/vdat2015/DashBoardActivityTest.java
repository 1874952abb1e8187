/*
 * Robolectric tests of the dashboard's wiring. The first clicks each child of the layout root in
 * turn and checks the Intent that follows. The second checks that the header's back control in
 * TutorialsActivity finishes it. Both rely on layout structure rather than ids: the screen buttons
 * must be the root's direct children in the order of the screens array, followed by one more
 * control.
 */
package com.calnovo.vdat2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;

import com.calnovo.vdat2015.committee.CommitteeActivity;
import com.calnovo.vdat2015.contactus.ContactUsActivity;
import com.calnovo.vdat2015.schedule.ScheduleActivity;
import com.calnovo.vdat2015.speakers.SpeakersActivity;
import com.calnovo.vdat2015.sponsorship.SponsorshipActivity;
import com.calnovo.vdat2015.travelandstay.TravelAndStayActivity;
import com.calnovo.vdat2015.tutorials.TutorialsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

	@Test
	public void eachButtonOpensItsScreenAndPoweredByOpensThePublisher() {
		DashBoardActivity activity = Robolectric.setupActivity(DashBoardActivity.class);
		// The first child of android.R.id.content is the inflated activity_dash_board root, whose
		// children are the buttons.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Class<?>[] screens = { CommitteeActivity.class, SpeakersActivity.class, ScheduleActivity.class,
				TutorialsActivity.class, ContactUsActivity.class, SponsorshipActivity.class,
				TravelAndStayActivity.class };
		// Seven screens plus the final control makes eight children; an extra or missing view
		// fails here, before any click.
		assertEquals(screens.length + 1, buttons.getChildCount());
		for (int i = 0; i < screens.length; i++) {
			buttons.getChildAt(i).performClick();
			// getNextStartedActivity removes the Intent from the queue, so each click is matched
			// against exactly the Intent it started.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// The control after the seven screen buttons opens a web page rather than an activity, so
		// it is checked by action and Uri.
		buttons.getChildAt(screens.length).performClick();
		Intent site = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(Uri.parse("http://www.publisher.example"), site.getData());
	}

	@Test
	public void theHeadersBackControlClosesTheScreen() {
		TutorialsActivity activity = Robolectric.setupActivity(TutorialsActivity.class);
		// The header is reached through tvTitle's parent, so the back Button must be that parent's
		// first child.
		ViewGroup header = (ViewGroup) activity.findViewById(R.id.tvTitle).getParent();
		((Button) header.getChildAt(0)).performClick();
		assertTrue(activity.isFinishing());
	}
}
