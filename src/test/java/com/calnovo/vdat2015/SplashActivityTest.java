/*
 * Robolectric tests of the splash screen's start-up update. Each test sets connectivity with
 * Network and starts SplashActivity. It then waits with Idle for the dashboard Intent and, when
 * online, for all four replies to be logged. Finally it checks the timestamps sent, the saved
 * preferences and the per-table row counts read back through Rows.db(). ConferenceServer is
 * started before and stopped after every test, and the failure test installs OneReply proxies on
 * top of it. Robolectric gives each test a fresh application, so the database starts empty every
 * time.
 */
package com.calnovo.vdat2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calnovo.vdat2015.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.ConferenceServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * Proxy serving the stub data folder, replaced for every test.
	 */
	ConferenceServer server;

	@Before
	public void startServer() throws Exception {
		server = ConferenceServer.startAsProxy("stubs/data");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static List<Integer> rowCounts() {
		// Counts in order: tutorials, categories under parent "1", committees from
		// getCommitteeOrderedByName with an empty argument, and schedules.
		return List.of(Rows.db().getTutorials().size(), Rows.db().getCategory("1").size(),
				Rows.db().getCommitteeOrderedByName("").size(), Rows.db().getSchedules().size());
	}

	static SplashActivity startOnline() {
		Network.set(true);
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		awaitUpdate(splash);
		return splash;
	}

	/** Waits until the dashboard is opened and the four replies are handled. */
	static void awaitUpdate(Activity splash) {
		// peekNextStartedActivity leaves the Intent queued for the caller. Because all conditions
		// must hold, the wait ends only after the last of the four replies is logged, not as soon
		// as the dashboard starts.
		Idle.until("the dashboard and the four replies", () -> shadowOf(splash).peekNextStartedActivity() != null
				&& Idle.logged("Tutorials Response") && Idle.logged("Categories Response")
				&& Idle.logged("Committees Response") && Idle.logged("Schedules Response"));
	}

	@Test
	public void onlineStartStoresTheServersUrlsAndRowsThenOpensTheDashboard() {
		SplashActivity splash = startOnline();
		// The first start finds an empty database, so "0" is sent as every timestamp.
		assertEquals(List.of("0", "0", "0", "0"), List.of(splash.tutorialsTimestamp, splash.categoriesTimestamp,
				splash.committeesTimestamp, splash.schedulesTimestamp));
		Intent dashboard = shadowOf(splash).getNextStartedActivity();
		assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
		assertEquals("http://events.example/settings/ws_contactus", BaseActivity.REGISTER_CONTACT_US_URL);
		assertEquals("http://events.example/img/committee/100x100/",
				splash.getPreferences(Context.MODE_PRIVATE).getString(splash.PREF_URL_COMMITTEES, null));
		assertEquals("http://events.example/sponsors/ws_allsponsors",
				splash.getPreferences(Context.MODE_PRIVATE).getString(splash.PREF_URL_SPONSORS, null));
		// The stub data yields two tutorials, two categories under parent "1", three committee
		// members and two schedules.
		assertEquals(List.of(2, 2, 3, 2), rowCounts());

		// A second start asks with the newest timestamps, and the server has nothing newer.
		SplashActivity again = startOnline();
		assertEquals(List.of("2015-05-03T09:00:00", "2015-04-04T09:00:00", "2015-04-13T09:00:00",
				"2015-05-12T09:00:00"), List.of(again.tutorialsTimestamp, again.categoriesTimestamp,
						again.committeesTimestamp, again.schedulesTimestamp));
		// Unchanged counts show the second update added and duplicated nothing.
		assertEquals(List.of(2, 2, 3, 2), rowCounts());
	}

	@Test
	public void offlineStartOpensTheDashboardAfterFiveSecondsWithoutUpdating() {
		Network.set(false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		// 4999 ms is one short of five seconds, so nothing may have started yet; the next 1 ms
		// crosses the mark.
		ShadowLooper.idleMainLooper(4999, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertEquals(DashBoardActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Offline, nothing is fetched, so every table stays empty.
		assertEquals(List.of(0, 0, 0, 0), rowCounts());
	}

	@Test
	public void anOnlineStartOpensTheDashboardWhenInitialiseFailsOrIsRefused() throws Exception {
		// Three failed starts: an initialise status of Failure, a reply with no initialise at all,
		// and a proxy closed before use so the connection is refused.
		for (String reply : new String[] { "{\"initialise\":{\"status\":\"Failure\"}}", "{}", "refused" }) {
			// Content-Length equals the body length, so each reply arrives whole. Starting the
			// proxy rewrites http.proxyHost and http.proxyPort, so the app's requests go here.
			ServerSocket proxy = OneReply.startAsProxy(reply, reply.length());
			if (reply.equals("refused")) {
				// Closing it first leaves the proxy properties pointing at a port with no
				// listener.
				proxy.close();
			}
			Network.set(true);
			SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
			Idle.until("the dashboard after " + reply, () -> shadowOf(splash).peekNextStartedActivity() != null);
			assertEquals(DashBoardActivity.class.getName(),
					shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
			// Closed each round so its accept loop ends; the next round's proxy sets new
			// properties.
			proxy.close();
		}
		// None of the three failed starts stored any row.
		assertEquals(List.of(0, 0, 0, 0), rowCounts());
	}
}
