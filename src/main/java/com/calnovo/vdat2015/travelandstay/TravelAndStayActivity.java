/*
 * Shows the remote travel-and-stay page in a WebView, revealing it only once a load finishes and
 * using the WebView cache when offline. onCreate fills the header, sets zoom, JavaScript and cache
 * options, installs a client that ties the loader to page start, finish and error, then branches
 * on isOnline. The flag under PREF_URL_TRAVEL_AND_STAY is set in the online branch and read in the
 * offline branch, which loads the page only when the flag is true. Tapped links leave the WebView:
 * they open through an ACTION_VIEW intent, or WebViewAlert runs when offline.
 */
package com.calnovo.vdat2015.travelandstay;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.base.BaseActivity;
import com.calnovo.vdat2015.base.WebServicesCommon;

public class TravelAndStayActivity extends BaseActivity implements WebServicesCommon {

    WebView webView;
    ProgressDialog progressBar;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_and_stay);

        tvHeaderTitle = (TextView) findViewById(R.id.tvTitle);
        tvHeaderTitle.setText(getResources().getString(R.string.btn_travel_and_stay));

        ivHeaderIcon = (ImageView) findViewById(R.id.ivIcon);
        ivHeaderIcon.setBackgroundResource(R.drawable.ic_travelandstay);

        webView = (WebView) findViewById(R.id.wvDetail);
        // Stays invisible until onPageFinished, so an empty or half-drawn page is never on screen.
        webView.setVisibility(View.INVISIBLE);
        // Pinch zoom is on, but the zoom buttons are not drawn.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // showLoader here is balanced by the hideLoader calls in onReceivedError and
                // onPageFinished.
                showLoader(TravelAndStayActivity.this);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hideLoader(TravelAndStayActivity.this);
                // The failed page goes through hideErrorPage before ErrorAlert is called.
                hideErrorPage(webView);
                ErrorAlert();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                hideLoader(TravelAndStayActivity.this);
                webView.setVisibility(View.VISIBLE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a connection the link cannot open, so only WebViewAlert is called.
                if (!isOnline()) {
                    WebViewAlert();
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }

                // true tells the WebView not to load the URL itself; either way the page stays
                // where it is.
                return true;
            }

        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheMaxSize(5120L);
        webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAppCacheEnabled(true);

        if (isOnline()) {
            // LOAD_DEFAULT uses normal HTTP caching and fills the cache that the offline branch
            // relies on.
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);


            // Set before loadUrl, so the flag means an online load was started, whether or not it
            // later succeeded.
            if (!sharedPref
                    .getBoolean(PREF_URL_TRAVEL_AND_STAY, false)) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(PREF_URL_TRAVEL_AND_STAY, true);
                editor.commit();

            }


            webView.loadUrl("http://conference.example/settings/ws_travel_stay");
        } else {
            // Offline, LOAD_CACHE_ELSE_NETWORK serves the stored copy when one exists.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            // offline: only load if the page was fetched once before
            if (!sharedPref
                    .getBoolean(PREF_URL_TRAVEL_AND_STAY, false)) {
                // The flag is false, so no online load was ever made and the cache holds no page;
                // the view stays hidden.
                WebViewAlert();
                webView.setVisibility(View.INVISIBLE);
            } else {
                webView.loadUrl("http://conference.example/settings/ws_travel_stay");
            }
        }
    }


}
