/*
 * Checks the schedule list, the schedule details screen and its row adapter. The details screen
 * takes a ScheduleBean whose content type picks the path. Type "1" loads the value URL in the
 * WebView. Type "2" downloads a PDF in the background into the app's schedule folder and hands it
 * to a viewer, or shows an alert when the download or the viewer fails. Downloads go through a
 * local HTTP proxy: ConferenceServer serving stubs/data, or OneReply for a reply that breaks off.
 * Idle.until waits for the background work to finish.
 */
package com.calnovo.vdat2015.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovo.vdat2015.Idle;
import com.calnovo.vdat2015.Network;
import com.calnovo.vdat2015.OneReply;
import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.Rows;
import com.calnovo.vdat2015.bean.ScheduleBean;
import com.calnovo.vdat2015.bean.ScheduleDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubs.ConferenceServer;

@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void scheduleListShowsRowsNotDeletedByOrderAndATapOpensDetails() {
		// The network is off, so the list is built only from these three rows.
		Network.set(false);
		// The expected order is Tutorial Day, then Paper Presentation, with Cancelled left out.
		// Each row shows the date as its title and the name as its subtitle.
		Rows.schedule("1", "Paper Presentation", "28th June, 2015", "1", "http://conference.example/s/3", "10", "0");
		Rows.schedule("2", "Tutorial Day", "27th June, 2015", "1", "http://conference.example/s/2", "2", "0");
		Rows.schedule("3", "Cancelled", "29th June, 2015", "1", "http://conference.example/s/4", "1", "1");
		ScheduleActivity activity = Robolectric.setupActivity(ScheduleActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.lvList);
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		View first = adapter.getView(0, null, list);
		assertEquals("27th June, 2015", text(first, R.id.tvTitle));
		assertEquals("Tutorial Day", text(first, R.id.tvSubTitle));
		assertEquals("Paper Presentation", text(adapter.getView(1, null, list), R.id.tvSubTitle));

		// Tapping the first row must start the details screen carrying that row's bean, id 2.
		first.performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScheduleDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("2", ((ScheduleBean) details.getSerializableExtra("bean")).getId());
	}

	/**
	 * Only the content type and value are set on the bean, and these tests need nothing more from
	 * it.
	 */
	static ScheduleDetailsActivity details(String contenttype, String value) {
		ScheduleBean bean = new ScheduleBean();
		bean.setContenttype(contenttype);
		bean.setValue(value);
		return Robolectric.buildActivity(ScheduleDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailsActivity.class).putExtra("bean", bean))
				.setup().get();
	}

	@Test
	public void aScheduleEntryThatIsNoPdfLoadsItsUrlInTheWebView() {
		Network.set(true);
		// Content type "1" loads the value directly into the WebView, with no download.
		ScheduleDetailsActivity activity = details("1", "http://conference.example/s/2");
		assertEquals("http://conference.example/s/2",
				shadowOf((WebView) activity.findViewById(R.id.wvDetail)).getLastLoadedUrl());
	}

	@Test
	public void aPdfEntryIsDownloadedOnceAndHandedToAViewerOrElseAlerts() throws Exception {
		Network.set(true);
		// ConferenceServer becomes the JVM's HTTP proxy, so the PDF URL is answered from
		// stubs/data/schedule. Stopping it in finally also clears the proxy properties for later
		// tests.
		ConferenceServer server = ConferenceServer.startAsProxy("stubs/data");
		try {
			ScheduleDetailsActivity activity = details("2", "http://conference.example/schedule/program.pdf");
			// The download runs off the main thread, so the test polls until the viewer intent has
			// been started.
			Idle.until("the viewer", () -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent viewer = shadowOf(activity).getNextStartedActivity();
			File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "schedule/program.pdf");
			assertEquals(Intent.ACTION_VIEW, viewer.getAction());
			assertEquals("application/pdf", viewer.getType());
			// Comparing canonical paths matches the viewer's file URI to the saved file even if
			// either path contains relative parts.
			assertEquals(pdf.getCanonicalPath(), new File(viewer.getData().getPath()).getCanonicalPath());
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/schedule/program.pdf")), Files.readAllBytes(pdf.toPath()));
			// After handing the file to the viewer, the screen finishes itself.
			assertTrue(activity.isFinishing());

			// ConferenceServer answers 404 for a file it does not have, which must end in the
			// alert with no viewer started.
			ScheduleDetailsActivity missing = details("2", "http://conference.example/schedule/missing.pdf");
			Idle.until("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertNull(shadowOf(missing).getNextStartedActivity());

			// With no app that views PDFs, the saved file gives the alert and the screen stays.
			ShadowAlertDialog.reset();
			// checkActivities(true) makes startActivity fail when no activity resolves the intent,
			// and that is how the no-viewer case is produced.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			ScheduleDetailsActivity noViewer = details("2", "http://conference.example/schedule/program.pdf");
			Idle.until("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertFalse(noViewer.isFinishing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aPdfDownloadCutOffMidwayAlertsAndKeepsNoFile() throws Exception {
		Network.set(true);
		// OneReply answers through the proxy with a body that breaks off after "%PDF", so the
		// download fails partway.
		ServerSocket proxy = OneReply.startAsProxy("%PDF", 1000);
		try {
			details("2", "http://conference.example/schedule/cut.pdf");
			Idle.until("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			// The partial file must be removed, so a later request does not find it already in
			// place.
			assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "schedule/cut.pdf").exists());
		} finally {
			// Closing the socket and clearing both proxy properties keeps later tests from being
			// routed here.
			proxy.close();
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void detailRowsShowASectionHeaderOnlyOnTheFirstOfEachRunOfEqualTitles() {
		// Expected headers are "Day 1", "-", "Day 2", "Day 1". "day 1" gets no header because the
		// comparison ignores case. The last "Day 1" gets one again because only the row directly
		// before it is compared.
		String[] titles = { "Day 1", "day 1", "Day 2", "Day 1" };
		List<ScheduleDetailBean> beans = new ArrayList<ScheduleDetailBean>();
		for (String title : titles) {
			ScheduleDetailBean bean = new ScheduleDetailBean();
			bean.setTitle(title);
			bean.setName("Talk " + beans.size());
			bean.setAddress("Hall " + beans.size());
			beans.add(bean);
		}
		ScheduleDetailAdapter adapter = new ScheduleDetailAdapter(RuntimeEnvironment.getApplication(), beans);
		String[] shown = new String[titles.length];
		View row = null;
		for (int i = 0; i < titles.length; i++) {
			// Recycling one row checks that a hidden header comes back.
			row = adapter.getView(i, row, null);
			shown[i] = row.findViewById(R.id.llSection).getVisibility() == View.VISIBLE ? text(row, R.id.tvSection) : "-";
			assertEquals("Talk " + i, text(row, R.id.tvTitle));
			assertEquals("Hall " + i, text(row, R.id.tvSubTitle));
		}
		assertEquals(List.of("Day 1", "-", "Day 2", "Day 1"), List.of(shown));
	}
}
