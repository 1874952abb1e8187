/*
 * Gives every screen that extends it a shared set of helpers. onCreate opens the preferences,
 * loads the rotate animation and sets the static Picasso image loader. showLoader and hideLoader
 * share the dialog field, so each show must be followed by one hide. isOnline reports
 * connectivity; the three alert methods show the same error dialog. btnpoweredBy and btnBack take
 * a View, the form a button click handler needs.
 */
package com.calnovo.vdat2015.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.database.DataBaseAdapter;
import com.squareup.picasso.Picasso;

public class BaseActivity extends Activity {

	public TextView tvHeaderTitle;
	public ImageView ivHeaderIcon;
	Animation animRotate;
	Dialog dialog;
	/**
	 * Static, so all screens share one loader, and each onCreate replaces it with one built from
	 * the newest activity.
	 */
	public static Picasso imageLoader;
	/**
	 * The profile picture downloader appends a file name to this base, so "a.jpg" is fetched from
	 * ".../committee/100x100/a.jpg".
	 */
	public static String REGISTER_COMMITTEES_URL = "http://events.example/img/committee/100x100/";
	public static String REGISTER_SPONSORLOGO_URL = "http://events.example/img/sponsor/100x100/";
	public static String REGISTER_ABOUTUS_URL = "";
	public static String REGISTER_AUTHOR_GUIDELINE_URL = "";
	public static String REGISTER_TRAVEL_AND_STAY_URL = "";
	public static String REGISTER_SPONSORS_URL = "";
	public static String REGISTER_CONTACT_US_URL = "";


	/**
	 * These per-instance addresses hold the same values as the URL_* constants in
	 * WebServicesCommon; editing one set does not change the other.
	 */
	public String PREF_URL_ABOUTUS = "http://events.example/settings/ws_aboutus";
	public String PREF_URL_AUTHOR_GUIDELINE = "http://events.example/settings/ws_author";
	public String PREF_URL_TRAVEL_AND_STAY = "http://events.example/settings/ws_travel_stay";
	public String PREF_URL_SPONSORS = "http://events.example/sponsors/ws_allsponsors";
	public String PREF_URL_CONTACT_US = "http://events.example/settings/ws_contactus";
	public String PREF_URL_COMMITTEES = "http://events.example/img/committee/100x100/";
	public String PREF_URL_SPONSORLOGO = "http://events.example/img/sponsor/100x100/";
	protected DataBaseAdapter objDbAdapter;
	protected SharedPreferences sharedPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getPreferences keys the file by the activity's class, so each subclass gets its own
		// private store.
		sharedPref = getPreferences(Context.MODE_PRIVATE);

		// Load Rotate Animation
		animRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);

		imageLoader = Picasso.with(this);
	}
	
	/** Method to display Loader (Rotated Image) */
	public void showLoader(Context context) {

		// Each call replaces the field, so a second showLoader before hideLoader leaves the first
		// dialog out of reach of hideLoader.
		dialog = new Dialog(BaseActivity.this, R.style.DialogThemeLoader);
		dialog.setContentView(R.layout.loader_rotate);

		ImageView ivLoader = (ImageView) dialog.findViewById(R.id.ivLoader);
		// animRotate is loaded in onCreate, so this must not run before onCreate.
		ivLoader.startAnimation(animRotate);

		dialog.show();
	}

	/** Method to hide Loader (Rotated Image) */
	public void hideLoader(Context context) {
		// Dismisses only the dialog from the most recent showLoader; with no earlier showLoader,
		// dialog is still null.
		dialog.dismiss();
	}

	public boolean isOnline() {
		boolean connected = false;

		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();

			// Counts only WIFI or MOBILE networks that are both connected and available; one such
			// network is enough to return true, and a null manager gives false.
			for (NetworkInfo ni : netInfo) {
				if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
						&& ni.isConnected() && ni.isAvailable()) {
					connected = true;
				}
			}
			return connected;
		} else
			return connected;
	}

	public void WebViewAlert() {
		new AlertDialog.Builder(BaseActivity.this)
				.setTitle("Server Error")
				.setMessage("Sorry, This service is unavailable at this time or Check internet connection.Please try again later")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					// Empty on purpose: an AlertDialog button dismisses the dialog by itself after
					// this returns.
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	public void hideErrorPage(WebView view) {
		String customErrorPageHtml = "<html></html>";
		// Replaces the WebView's content with an empty page, hiding the WebView's own error page.
		view.loadData(customErrorPageHtml, "text/html", null);
	}

	public void ErrorAlert() {
		new AlertDialog.Builder(BaseActivity.this)
				.setTitle("Server Error")
				.setMessage("Sorry, This service is unavailable at this time or Check internet connection.Please try again later")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	public void WebNetworkAlert() {
		new AlertDialog.Builder(BaseActivity.this)
				.setTitle("Server Error")
				.setMessage("Sorry, This service is unavailable at this time or Check internet connection.Please try again later")
				.setPositiveButton("Back", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	public void btnpoweredBy(View V) {
		String url = "http://www.publisher.example";
		// ACTION_VIEW with an http Uri lets the system pick an app, usually a browser, to open the
		// address.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	public void btnBack(View v) {
		// Closes this screen, returning to the one beneath it.
		finish();
	}
}
