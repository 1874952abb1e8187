/*
 * Shows the contact page from a remote web service in a WebView, keeping the view hidden until a
 * page finishes loading. Email and phone links are turned into intents for other apps, and no
 * other link navigates. When the device is online, the page loads with the default cache mode, and
 * a shared preference flag records that an online load was started. When offline, that flag
 * decides between loading from cache and showing an alert. The WebViewClient shows a loader dialog
 * when a page starts and hides it when the page finishes or an error occurs.
 */
package com.calnovo.vdat2015.contactus;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.base.BaseActivity;
import com.calnovo.vdat2015.base.WebServicesCommon;

public class ContactUsActivity extends BaseActivity implements WebServicesCommon {

	WebView webView;
	ProgressDialog progressBar;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);

		tvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
		tvHeaderTitle.setText(getResources().getString(R.string.btn_contactus));
		ivHeaderIcon = (ImageView) findViewById(R.id.ivIcon);
		ivHeaderIcon.setBackgroundResource(R.drawable.ic_contactus);

		webView = (WebView) findViewById(R.id.wvDetail);
		// The view stays invisible until onPageFinished makes it visible, so a partly loaded page
		// is never shown. On an error, onReceivedError calls hideErrorPage instead.
		webView.setVisibility(View.INVISIBLE);

		webView.getSettings().setBuiltInZoomControls(true);
		// Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
		webView.getSettings().setDisplayZoomControls(false);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showLoader(ContactUsActivity.this);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				hideLoader(ContactUsActivity.this);
				hideErrorPage(webView);
				ErrorAlert();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideLoader(ContactUsActivity.this);
				webView.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (view.getHitTestResult() != null) {
					Log.i("", "[2]HitTestResult.getType() " + view.getHitTestResult().getType());
					// getExtra holds the tapped address. It is sent as a one-element EXTRA_EMAIL
					// array with an empty subject and body. The message/rfc822 type asks for apps
					// that handle mail.
					if (view.getHitTestResult().getType() == WebView.HitTestResult.EMAIL_TYPE) {
						Log.i("Email clicked", "" + view.getHitTestResult().getExtra());
						Intent emailIntent = new Intent(Intent.ACTION_SEND);

						emailIntent.setType("message/rfc822");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { view.getHitTestResult().getExtra() });
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

						try {
							startActivity(Intent.createChooser(emailIntent, "Send mail..."));
						} catch (ActivityNotFoundException ignored) {
						}
					}

					if (view.getHitTestResult().getType() == WebView.HitTestResult.PHONE_TYPE) {
						Log.i("", "Phone clicked");
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The tapped number becomes a tel: URI opened with ACTION_VIEW, which
						// shows it in a dialer rather than placing the call.
						intent.setData(Uri.parse("tel:" + view.getHitTestResult().getExtra()));
						startActivity(intent);
					}
				}
				return true;
			}
		});
		
		webView.getSettings().setJavaScriptEnabled(true);
		// 5 * 1024 sets the application cache limit to 5120 bytes, stored under the app's cache
		// directory.
		webView.getSettings().setAppCacheMaxSize(5 * 1024);
		webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setAppCacheEnabled(true);

		if (isOnline()) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			// The flag is written only the first time the page is requested while online. Later
			// online visits skip the write.
			if (!sharedPref.getBoolean(PREF_URL_CONTACT_US, false)) {
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean(PREF_URL_CONTACT_US, true);
				editor.commit();
			}
			webView.loadUrl("https://conference.example/settings/ws_contactus");
		} else {
			// When offline, cached content is used and the network is tried only if no cache entry
			// exists.
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			// Without the flag, no online load has ever been started, so the code treats the page
			// as not cached. It shows an alert and keeps the view hidden instead of loading.
			if (!sharedPref.getBoolean(PREF_URL_CONTACT_US, false)) {
				WebViewAlert();
				webView.setVisibility(View.INVISIBLE);
			} else {
				webView.loadUrl("https://conference.example/settings/ws_contactus");
			}
		}

	}

}
