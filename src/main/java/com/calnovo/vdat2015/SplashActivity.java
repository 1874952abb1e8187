/*
 * Shows the splash screen, reads the newest stored timestamp for tutorials, committee categories,
 * committees and schedules, then moves on to the dashboard. When online, it fetches an initialise
 * document with Volley and saves the page and image URLs it carries into shared preferences. Only
 * after that does it run a background task that hands each timestamp to its matching updater.
 * Every path ends by starting DashBoardActivity and finishing this activity.
 */
package com.calnovo.vdat2015;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calnovo.vdat2015.base.BaseActivity;
import com.calnovo.vdat2015.base.WebServicesCommon;
import com.calnovo.vdat2015.database.DataBaseAdapter;
import com.calnovo.vdat2015.update.GetCommitteeCatogoryUpdateFromServer;
import com.calnovo.vdat2015.update.GetCommitteeUpdateFromServer;
import com.calnovo.vdat2015.update.GetScheduleaUpdateFromServer;
import com.calnovo.vdat2015.update.GetTutorialsUpdateFromServer;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements WebServicesCommon {

	/**
	 * Used only in onCreate to read the four timestamps.
	 */
	DataBaseAdapter dataBaseAdapter;
	/**
	 * Each timestamp field starts empty and is overwritten in onCreate before the update task can
	 * read it.
	 */
	String tutorialsTimestamp = "";
	String committeesTimestamp = "";
	String categoriesTimestamp = "";
	String schedulesTimestamp = "";
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		dataBaseAdapter = new DataBaseAdapter(getApplicationContext());
		tutorialsTimestamp = dataBaseAdapter.getMaximumTimeStampForTutorials();
		categoriesTimestamp = dataBaseAdapter.getMaximumTimeStampForCommitteeCategory();
		committeesTimestamp = dataBaseAdapter.getMaximumTimeStampForCommittee();
		schedulesTimestamp =  dataBaseAdapter.getMaximumTimeStampForSchedule();
		
		Log.v("", "TimeStamp" + committeesTimestamp );
		
		// Offline, the dashboard opens after a fixed 5000 ms delay; online, it opens once the update
		// task finishes, or as soon as the initialise request fails.
		if(isOnline())
			getInitialise();
		else	
			new Handler().postDelayed(new Runnable() {

	            @Override
	            public void run() {
	                // finish removes the splash from the back stack, so Back from the dashboard
	                // does not return here.
	                startActivity(new Intent(SplashActivity.this, DashBoardActivity.class));
					SplashActivity.this.finish();    
	            }
	        }, 5000);
    }	
	
	/* Initial request calling */
	public void getInitialise() {
		// A fresh queue is built per call, and both listeners stop it once their single request is
		// settled.
		final RequestQueue queue = Volley.newRequestQueue(this);
		String serverRequest = "http://events.example/restapi/initialise.json";
		Log.e("", "initialise Request : " + serverRequest);
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.GET, serverRequest, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						queue.stop();
						try {
							Log.e("", "initialise Response : "
									+ response.toString());
							
							// The expected shape is an outer "initialise" object holding "status"
							// and a second nested "initialise" object with the URLs. Any status
							// except "Failure", in any case, counts as success, so "SUCCESS" and
							// "ok" both go on to the update.
							JSONObject serverResponse = response.getJSONObject("initialise");
							if (!serverResponse.getString("status").equalsIgnoreCase(
									"Failure")) {
								
								JSONObject objInitial =  serverResponse.getJSONObject("initialise");
								// The URLs are set on inherited fields for this run, then
								// persisted under the matching PREF_ keys below.
								REGISTER_SPONSORLOGO_URL = objInitial.getString("sponsorlogo_url_100x100");
								REGISTER_COMMITTEES_URL = objInitial.getString("committee_url_100x100");
								REGISTER_CONTACT_US_URL =  objInitial.getString("contactus");
								REGISTER_ABOUTUS_URL = objInitial.getString("aboutus");
								REGISTER_AUTHOR_GUIDELINE_URL = objInitial.getString("author");
								REGISTER_TRAVEL_AND_STAY_URL = objInitial.getString("travel_stay");
								REGISTER_SPONSORS_URL = objInitial.getString("sponsors");
								
								SharedPreferences.Editor editor = sharedPref.edit();
								editor.putString(PREF_URL_SPONSORLOGO, REGISTER_SPONSORLOGO_URL);
								editor.putString(PREF_URL_COMMITTEES, REGISTER_COMMITTEES_URL);
								editor.putString(PREF_URL_ABOUTUS, REGISTER_ABOUTUS_URL);
								editor.putString(PREF_URL_AUTHOR_GUIDELINE, REGISTER_AUTHOR_GUIDELINE_URL);
								editor.putString(PREF_URL_CONTACT_US, REGISTER_CONTACT_US_URL);
								editor.putString(PREF_URL_SPONSORS, REGISTER_SPONSORS_URL);
								editor.putString(PREF_URL_TRAVEL_AND_STAY, REGISTER_TRAVEL_AND_STAY_URL);
								
								// commit writes synchronously, so the preferences are saved before
								// the update task starts.
								editor.commit();
								
								new getUpdatedFromServer().execute();
							} else {
								openDashBoard();
							}
						} catch (Exception e) {
							e.printStackTrace();
							openDashBoard();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError e) {
						queue.stop();
						e.printStackTrace();
						openDashBoard();
					}
				});
		// Each attempt may wait SOCKET_TIMEOUT_MS; retry count and backoff stay at Volley defaults.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Adding the request starts it, and Volley delivers both callbacks on the main thread.
		queue.add(jsObjRequest);
		
	}	
	
	/* Opens the dashboard without an update, when the initialise request fails or is refused. */
	void openDashBoard() {
		startActivity(new Intent(SplashActivity.this, DashBoardActivity.class));
		SplashActivity.this.finish();
	}

	/**
	 * Runs the four updaters off the main thread in order: tutorials, categories, committees,
	 * schedules. Each is constructed with this activity and its timestamp, and the created objects
	 * are not kept.
	 */
	class getUpdatedFromServer extends AsyncTask<Void, Object, Object> {

		@Override
		protected Object doInBackground(Void... params) {

			new GetTutorialsUpdateFromServer(SplashActivity.this, tutorialsTimestamp);
			new GetCommitteeCatogoryUpdateFromServer(SplashActivity.this,categoriesTimestamp);
			new GetCommitteeUpdateFromServer(SplashActivity.this,  committeesTimestamp);
			new GetScheduleaUpdateFromServer(SplashActivity.this, schedulesTimestamp);
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {

			// Runs on the main thread only after doInBackground returns, so the dashboard opens
			// after all four constructors have finished.
			super.onPostExecute(result);
			
			Intent i = new Intent(SplashActivity.this,DashBoardActivity.class);
			startActivity(i);
			SplashActivity.this.finish();
		}
	}	
}
