/*
 * Shows one schedule entry, passed in as the "bean" extra, either as a PDF or as a web page. For
 * content type "2", an AsyncTask reuses a PDF already stored under the app's external files
 * directory or downloads it there. It then hands the file to an external viewer and closes this
 * screen. Any other type loads the entry's value as a URL in the WebView. App caching is on, and
 * when offline the WebView prefers cached content.
 */
package com.calnovo.vdat2015.schedule;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.calnovo.vdat2015.bean.ScheduleBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ScheduleDetailsActivity extends BaseActivity {

	WebView webView;
	ScheduleBean bean;
	ProgressDialog progressBar;

	String pdfLocalPath, pdfName;
	/**
	 * Set on the background thread and read in onPostExecute. It stays false when no PDF could be
	 * stored or found.
	 */
	boolean downloadComplete = false;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_details);

		tvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
		tvHeaderTitle.setText(getResources().getString(R.string.btn_schedule));
		ivHeaderIcon = (ImageView) findViewById(R.id.ivIcon);
		ivHeaderIcon.setBackgroundResource(R.drawable.ic_schedule);

		// getExtras returns null when the intent has no extras, so this screen needs the "bean"
		// extra to be present.
		bean = (ScheduleBean) getIntent().getExtras().get("bean");

		webView = (WebView) findViewById(R.id.wvDetail);
		// Kept hidden until onPageFinished. On the PDF path it is never made visible.
		webView.setVisibility(View.INVISIBLE);

		// Content type "2" is a PDF that is downloaded and opened externally
		if (bean.getContenttype().equals("2")) {

			pdfLocalPath = getExternalFilesDir(null) + "/schedule/";

			// substring(index) keeps the slash. A value ending in "/docs/a.pdf" gives pdfName
			// "/a.pdf". A value with no slash makes lastIndexOf return -1, and substring then
			// throws.
			int index = bean.getValue().lastIndexOf('/');
			pdfName = bean.getValue().substring(index);
			new openPDF().execute();
		} else {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);

			webView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);

					showLoader(ScheduleDetailsActivity.this);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);

					hideLoader(ScheduleDetailsActivity.this);
					hideErrorPage(webView);
					ErrorAlert();
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					hideLoader(ScheduleDetailsActivity.this);
					webView.setVisibility(View.VISIBLE);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					// Returning true stops the WebView from following any link, so the view stays
					// on the first loaded page.
					return true;
				}

			});
			webView.getSettings().setJavaScriptEnabled(true);

			// 5 * 1024 sets the app cache limit to 5120 bytes.
			webView.getSettings().setAppCacheMaxSize(5 * 1024);
			String appCachePath = getCacheDir().getAbsolutePath();
			webView.getSettings().setAppCachePath(appCachePath);
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setAppCacheEnabled(true);

			// Both branches load the same URL; only the cache mode differs. When offline, cached
			// content is used whenever it exists.
			if (isOnline()) {
				webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
				webView.loadUrl(bean.getValue());
			} else {
				webView.getSettings().setCacheMode(
						WebSettings.LOAD_CACHE_ELSE_NETWORK);
				webView.loadUrl(bean.getValue());
			}
		}
	}

	public class openPDF extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showLoader(ScheduleDetailsActivity.this);

		}

		@Override
		protected Void doInBackground(final Void... arg0) {
			try {

				File f1 = new File(pdfLocalPath);
				if (!f1.exists()) {
					f1.mkdirs();
				}

				final File downloadedFilePath = new File(pdfLocalPath + pdfName);

				Log.e("", "File Name : "
						+ downloadedFilePath.getAbsolutePath().toString());
				// A file already at the target path is reused without checking the network, so
				// each PDF name is downloaded only while no local copy exists.
				if (downloadedFilePath.exists()) {
					Log.e("TEST", "File exist : "
							+ downloadedFilePath.getAbsolutePath());
					downloadComplete = true;
				} else {

					// When offline and no copy is stored, the task returns with downloadComplete
					// still false, so onPostExecute opens nothing.
					if (!isOnline()) {
						WebNetworkAlert();
						return null;
					}

					// ------------------------------------------------ pdf Code

					URL url = new URL(bean.getValue());
					URLConnection conexion = url.openConnection();
					conexion.connect();

					// The PDF is written to a ".part" file that takes its name only once it is
					// complete, so a failed download leaves no file to be opened later.
					File part = new File(downloadedFilePath.getPath() + ".part");
					InputStream input = new BufferedInputStream(
							url.openStream(), 8192);

					OutputStream output = new FileOutputStream(part);
					try {
						// Copies the stream in 1024-byte chunks until read returns -1 at end of
						// stream.
						byte data[] = new byte[1024];
						int count;

						while ((count = input.read(data)) != -1) {
							output.write(data, 0, count);
						}

						output.flush();
					} finally {
						// The finally block closes both streams even if a read or write throws,
						// and the exception then reaches the outer catch.
						output.close();
						input.close();
					}
					part.renameTo(downloadedFilePath);
					Log.d("TEST", "File Downloaded name : "
							+ downloadedFilePath);

					downloadComplete = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
				// doInBackground runs off the UI thread, so hiding the loader and showing the
				// alert are posted to the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						hideLoader(ScheduleDetailsActivity.this);
						ErrorAlert();
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Runs only after a finished download or a cached file; on failure, or with no app
			// that views PDFs, this screen stays open.
			if (downloadComplete) {
				hideLoader(ScheduleDetailsActivity.this);
				// Rebuilds the same path that the download wrote to or found.
				Uri path = Uri.fromFile(new File(pdfLocalPath + pdfName));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(path, "application/pdf");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				try {
					startActivity(intent);
					finish();
				} catch (ActivityNotFoundException e) {
					ErrorAlert();
				}
			}
		}

	}
}
