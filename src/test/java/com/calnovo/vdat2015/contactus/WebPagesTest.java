/*
 * Checks the three screens that show a server page in the wvDetail WebView: contact us, sponsors,
 * and travel and stay. A shared routine takes each screen through three phases: offline, then
 * online, then offline again. The order matters because a page shows offline only after an earlier
 * online visit. The other tests call the WebViewClient directly with mailto, tel and outside links
 * and read the intents that the activity starts.
 */
package com.calnovo.vdat2015.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calnovo.vdat2015.Network;
import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.sponsorship.SponsorshipActivity;
import com.calnovo.vdat2015.travelandstay.TravelAndStayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	static ShadowWebView webViewOf(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.wvDetail));
	}

	/** Offline with no earlier visit: the alert; online: the page; offline again: the cached page. */
	static void pageIsShownOnlineAndFromCacheOnlyAfterAVisit(Class<? extends Activity> screen, String url) {
		Network.set(false);
		// In the first phase no page has been visited yet, so nothing is loaded and an alert is
		// shown instead.
		assertNull(webViewOf(Robolectric.setupActivity(screen)).getLastLoadedUrl());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Online, the page loads with the default cache mode, and this visit is what later lets it
		// show offline.
		Network.set(true);
		Activity online = Robolectric.setupActivity(screen);
		assertEquals(url, webViewOf(online).getLastLoadedUrl());
		assertEquals(WebSettings.LOAD_DEFAULT, ((WebView) online.findViewById(R.id.wvDetail)).getSettings().getCacheMode());

		Network.set(false);
		// The alert from the first phase is cleared, so the final null check sees only what this
		// phase shows.
		ShadowAlertDialog.reset();
		Activity offline = Robolectric.setupActivity(screen);
		// Offline after the visit, the same URL loads with LOAD_CACHE_ELSE_NETWORK and no alert
		// appears.
		assertEquals(url, webViewOf(offline).getLastLoadedUrl());
		assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK,
				((WebView) offline.findViewById(R.id.wvDetail)).getSettings().getCacheMode());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void contactUsPageNeedsAnOnlineVisitBeforeItShowsOffline() {
		pageIsShownOnlineAndFromCacheOnlyAfterAVisit(ContactUsActivity.class, "https://conference.example/settings/ws_contactus");
	}

	@Test
	public void sponsorsPageNeedsAnOnlineVisitAndItsLinksNeedTheNetwork() {
		pageIsShownOnlineAndFromCacheOnlyAfterAVisit(SponsorshipActivity.class, "http://conference.example/sponsors/ws_allsponsors");
		// The network is still off after the shared routine, so a link tapped in the page starts
		// nothing and raises the alert.
		Activity offline = Robolectric.setupActivity(SponsorshipActivity.class);
		WebView view = (WebView) offline.findViewById(R.id.wvDetail);
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://sponsor.example/");
		assertNull(shadowOf(offline).getNextStartedActivity());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Once online, the same link leaves the WebView and opens as an ACTION_VIEW intent for
		// that URL.
		Network.set(true);
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://sponsor.example/");
		Intent browser = shadowOf(offline).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://sponsor.example/"), browser.getData());
	}

	@Test
	public void travelPageNeedsAnOnlineVisitBeforeItShowsOffline() {
		pageIsShownOnlineAndFromCacheOnlyAfterAVisit(TravelAndStayActivity.class, "http://conference.example/settings/ws_travel_stay");
	}

	@Test
	public void contactUsHandsEmailAndPhoneTapsOn() {
		Network.set(true);
		Activity activity = Robolectric.setupActivity(ContactUsActivity.class);
		ShadowWebView web = webViewOf(activity);
		assertEquals("https://conference.example/settings/ws_contactus", web.getLastLoadedUrl());
		WebView view = (WebView) activity.findViewById(R.id.wvDetail);

		// A mailto link with an email hit-test result is consumed, so the method returns true. The
		// mail goes out as ACTION_SEND wrapped in a chooser.
		web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.EMAIL_TYPE, "chair@conference.example"));
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "mailto:chair@conference.example"));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());

		// A tel link with a phone hit-test result starts an intent whose data is that same tel
		// URI.
		web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.PHONE_TYPE, "5551234"));
		web.getWebViewClient().shouldOverrideUrlLoading(view, "tel:5551234");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("tel:5551234"), dial.getData());
	}
}
