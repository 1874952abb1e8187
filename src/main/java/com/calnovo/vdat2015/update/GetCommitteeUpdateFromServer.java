/*
 * Fetches committee members changed since a given date from a JSON web service, stores their
 * profile pictures and writes each member into the local database. The constructor keeps the
 * context and date, opens a DataBaseAdapter and calls getUpdate at once, so construction starts
 * the network call. getUpdate sends one GET through a private Volley queue that is stopped in both
 * callbacks. Unless the status is "Failure", StoreCommitteeDataToDatabase turns each array element
 * into a CommitteeBean, hands any non-blank picture name to StoreProfilePicToSDCard and then calls
 * addCommittee.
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
import com.calnovo.vdat2015.base.StoreProfilePicToSDCard;
import com.calnovo.vdat2015.base.WebServicesCommon;
import com.calnovo.vdat2015.bean.CommitteeBean;
import com.calnovo.vdat2015.database.DataBaseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCommitteeUpdateFromServer implements WebServicesCommon {
	Dialog dialog;
	DataBaseAdapter dataBase;
	String modified;
	Context context;

	public GetCommitteeUpdateFromServer(Context context, String modified) {
		this.modified = modified;
		this.context = context;
		// Both fields must be ready before getUpdate, since the URL uses modified and the callback
		// writes through dataBase.
		dataBase = new DataBaseAdapter(context);
		getUpdate();
	}

	public void getUpdate() {

		// One queue per request, stopped in whichever callback fires.
		final RequestQueue queue = Volley.newRequestQueue(context);

		// modified is appended to the query string unchanged.
		String serverRequest = "http://conference.example/committees/ws_listcommittees.json?date=" + modified;
		Log.e("", "Committees Request : " + serverRequest);

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, serverRequest,
				null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				queue.stop();
				try {
					Log.e("", "Committees Response : " + response.toString());
					JSONObject serverResponse = response.getJSONObject("ws_listcommittees");
					// A case-insensitive match on "Failure" skips storing; every other status
					// value stores the rows.
					if (!serverResponse.getString("status").equalsIgnoreCase("Failure")) {
						StoreCommitteeDataToDatabase(serverResponse);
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
		// The socket timeout is SOCKET_TIMEOUT_MS, while the retries and backoff keep Volley's
		// defaults.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(jsObjRequest);

	}

	private void StoreCommitteeDataToDatabase(JSONObject serverResponse) throws JSONException {
		JSONArray committeesArray = serverResponse.getJSONArray("committees");

		// Rows are inserted one by one inside the loop, so a bad element at index 3 leaves indexes
		// 0 to 2 in the database.
		for (int i = 0; i < committeesArray.length(); i++) {

			JSONObject committeesObject = committeesArray.getJSONObject(i);
			CommitteeBean bean = new CommitteeBean();

			bean.setId(committeesObject.getString("id"));
			bean.setCategory_id(committeesObject.getString("category_id"));
			bean.setProfilepic(committeesObject.getString("profilepic"));
			bean.setName(committeesObject.getString("name"));
			bean.setBelongsto(committeesObject.getString("belongsto"));
			bean.setTableflag(committeesObject.getString("tableflag"));
			bean.setIsactive(committeesObject.getString("isactive"));
			// The server's "order" field is stored as orderby.
			bean.setOrderby(committeesObject.getString("order"));
			bean.setDeleteflag(committeesObject.getString("deleteflag"));
			bean.setCreated(committeesObject.getString("created"));
			bean.setModified(committeesObject.getString("modified"));

			// storing image to sdcard
			if (!bean.getProfilepic().trim().equals("")) {

				// The picture store is started before the database insert for the same member.
				new StoreProfilePicToSDCard(context, bean.getProfilepic());
			}

			// addCommittee's result is checked only for logging; a non-positive result is passed
			// over silently.
			if (dataBase.addCommittee(bean) > 0) {
				Log.e("", "Committee inserted : " + bean.getId() + " :: " + bean.getModified());
			}

		}
	}
}
