/*
 * Fetches schedule entries changed since a given date from a JSON web service and writes them into
 * the local database. Creating an instance stores the context and date, opens a DataBaseAdapter
 * and immediately calls getUpdate. getUpdate sends a single GET through its own Volley queue and
 * stops it on response or error. When the status is not "Failure", StoreSchedulesDataToDatabase
 * maps each element to a ScheduleBean and inserts it with addSchedules.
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
import com.calnovo.vdat2015.bean.ScheduleBean;
import com.calnovo.vdat2015.database.DataBaseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetScheduleaUpdateFromServer implements WebServicesCommon {
	Dialog dialog;
	DataBaseAdapter dataBase;
	String modified;
	Context context;

	public GetScheduleaUpdateFromServer(Context context, String modified) {
		this.modified = modified;
		this.context = context;
		// getUpdate runs inside the constructor, so modified and dataBase are assigned first; the
		// URL and the callback depend on them.
		dataBase = new DataBaseAdapter(context);
		getUpdate();
	}

	public void getUpdate() {

		// Each call makes its own queue, and both callbacks stop it.
		final RequestQueue queue = Volley.newRequestQueue(context);

		// The date string from the constructor is appended without change.
		String serverRequest = "http://conference.example/schedules/ws_listschedules.json?date=" + modified;
		Log.e("", "Tutorials Request : " + serverRequest);

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, serverRequest,
				null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				queue.stop();
				try {
					Log.e("", "Schedules Response : " + response.toString());
					JSONObject serverResponse = response.getJSONObject("ws_listschedules");
					// Only a status equal to "Failure", in any letter case, skips storing.
					if (!serverResponse.getString("status").equalsIgnoreCase("Failure")) {
						StoreSchedulesDataToDatabase(serverResponse);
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
		// SOCKET_TIMEOUT_MS sets the timeout; retries and backoff use Volley's defaults.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(jsObjRequest);

	}

	private void StoreSchedulesDataToDatabase(JSONObject serverResponse) throws JSONException {
		JSONArray schedulessArray = serverResponse.getJSONArray("schedules");

		// Inserts happen per element, so if element 2 of 4 lacks "eventdate", element 0 and 1 are
		// stored and 2 and 3 are not.
		for (int i = 0; i < schedulessArray.length(); i++) {

			JSONObject schedulesObject = schedulessArray.getJSONObject(i);
			ScheduleBean bean = new ScheduleBean();

			bean.setId(schedulesObject.getString("id"));
			bean.setName(schedulesObject.getString("name"));
			bean.setEventdate(schedulesObject.getString("eventdate"));
			bean.setContenttype(schedulesObject.getString("contenttype"));
			bean.setValue(schedulesObject.getString("value"));
			// The JSON key "order" fills orderby.
			bean.setOrderby(schedulesObject.getString("order"));
			bean.setDeleteflag(schedulesObject.getString("deleteflag"));
			bean.setCreated(schedulesObject.getString("created"));
			bean.setModified(schedulesObject.getString("modified"));

			// A positive addSchedules result is logged; any other result is passed over silently.
			if (dataBase.addSchedules(bean) > 0) {
				Log.e("", "Schedules inserted : " + bean.getId() + " :: " + bean.getModified());
			}

		}
	}
}
