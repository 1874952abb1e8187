/*
 * Checks the tutorials list. Rows written through Rows appear in order with deleted ones left out,
 * and tapping a row opens the tutorial's link as a view intent rather than as a screen of the app.
 */
package com.calnovo.vdat2015.tutorials;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialsActivityTest {

	@Test
	public void listsTutorialsNotDeletedByOrderAndATapOpensItsPage() {
		// Withdrawn has "1" as its fifth value, the flag that hides a tutorial from getTutorials,
		// so only two rows show.
		Rows.tutorial("1", "Network on Chip", "http://conference.example/t/noc", "3", "0", "2015-01-01 00:00:00");
		Rows.tutorial("2", "Introduction to MEMs", "http://conference.example/t/mems", "1", "0", "2015-01-01 00:00:00");
		Rows.tutorial("3", "Withdrawn", "http://conference.example/t/old", "2", "1", "2015-01-01 00:00:00");
		TutorialsActivity activity = Robolectric.setupActivity(TutorialsActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.lvList);
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		View first = adapter.getView(0, null, list);
		assertEquals("Introduction to MEMs", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("Network on Chip",
				((TextView) adapter.getView(1, null, list).findViewById(R.id.tvTitle)).getText().toString());

		// The click starts ACTION_VIEW, and its data is the link that was written for MEMs.
		first.performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse("http://conference.example/t/mems"), page.getData());
	}
}
