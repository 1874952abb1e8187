/*
 * Fetches tutorials changed since a given date from a JSON web service and writes them into the
 * local database that TutorialsActivity reads. The constructor stores the context and date, opens
 * a DataBaseAdapter and immediately calls getUpdate. getUpdate issues one GET through a private
 * Volley queue that both callbacks stop. Unless the status is "Failure",
 * StoreTutorialsDataToDatabase builds a TutorialsBean per element and inserts it with
 * addTutorials.
 */
package com.calnovo.vdat2015.update;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calnovo.vdat2015.base.WebServicesCommon;
import com.calnovo.vdat2015.bean.TutorialsBean;
import com.calnovo.vdat2015.database.DataBaseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTutorialsUpdateFromServer implements WebServicesCommon {
	Dialog dialog;
	DataBaseAdapter dataBase;
	String modified;
	Context context;

	public GetTutorialsUpdateFromServer(Context context, String modified) {
		this.modified = modified;
		this.context = context;
		// modified and dataBase are assigned before getUpdate because the request URL and the
		// response handler use them.
		dataBase = new DataBaseAdapter(context);
		getUpdate();
	}

	public void getUpdate() {

		// A new queue for this single request, stopped by whichever callback runs.
		final RequestQueue queue = Volley.newRequestQueue(context);

		// The stored date is appended to the query string exactly as given.
		String serverRequest = "http://conference.example/tutorials/ws_listtutorials.json?date=" + modified;
		Log.e("", "Tutorials Request : " + serverRequest);

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, serverRequest,
				null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				queue.stop();
				try {
					Log.e("", "Tutorials Response : " + response.toString());
					JSONObject serverResponse = response.getJSONObject("ws_listtutorials");
					// A case-insensitive "Failure" skips the store; any other status stores the
					// rows.
					if (!serverResponse.getString("status").equalsIgnoreCase("Failure")) {
						StoreTutorialsDataToDatabase(serverResponse);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				queue.stop();
				error.printStackTrace();
			}

		});
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(jsObjRequest);

	}

	private void StoreTutorialsDataToDatabase(JSONObject serverResponse) throws JSONException {
		JSONArray tutorialsArray = serverResponse.getJSONArray("tutorials");

		// Each element is inserted before the next is read, so a failure part way through leaves a
		// partial set.
		for (int i = 0; i < tutorialsArray.length(); i++) {

			JSONObject tutorialsObject = tutorialsArray.getJSONObject(i);
			TutorialsBean bean = new TutorialsBean();

			bean.setId(tutorialsObject.getString("id"));
			bean.setName(tutorialsObject.getString("name"));
			bean.setWeb_url(tutorialsObject.getString("web_url"));
			// "order" from the server becomes orderby.
			bean.setOrderby(tutorialsObject.getString("order"));
			bean.setDeleteflag(tutorialsObject.getString("deleteflag"));
			bean.setCreated(tutorialsObject.getString("created"));
			bean.setModified(tutorialsObject.getString("modified"));

			// Only a positive result from addTutorials is logged; any other result is passed over
			// silently.
			if (dataBase.addTutorials(bean) > 0) {
				Log.e("", "Tutorial inserted : " + bean.getId() + " :: " + bean.getModified());
			}

		}
	}
}
