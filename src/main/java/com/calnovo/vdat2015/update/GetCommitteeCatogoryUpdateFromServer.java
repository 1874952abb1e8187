/*
 * Fetches committee categories changed since a given date from a JSON web service and writes each
 * one into the local database. The constructor stores the context and date, opens a
 * DataBaseAdapter and at once calls getUpdate, so creating an instance starts the request.
 * getUpdate sends one GET through its own Volley queue and stops that queue on success or error. A
 * response whose status is not "Failure" is passed to StoreCategoriesDataToDatabase, which maps
 * each array element to a CategoriesBean and calls addCategory.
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
import com.calnovo.vdat2015.bean.CategoriesBean;
import com.calnovo.vdat2015.database.DataBaseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCommitteeCatogoryUpdateFromServer implements WebServicesCommon {
	Dialog dialog;
	DataBaseAdapter dataBase;
	String modified;
	Context context;

	public GetCommitteeCatogoryUpdateFromServer(Context context, String modified) {
		this.modified = modified;
		this.context = context;
		// modified and dataBase must be set before getUpdate, because the URL reads modified and
		// the response callback writes through dataBase.
		dataBase = new DataBaseAdapter(context);
		getUpdate();
	}

	public void getUpdate() {

		// A fresh queue per call; both callbacks stop it, so it never outlives its one request.
		final RequestQueue queue = Volley.newRequestQueue(context);

		// The date goes into the query string exactly as passed to the constructor.
		String serverRequest = "http://conference.example/categories/ws_listcategories.json?date=" + modified;
		Log.e("", "Categories Request : " + serverRequest);

		JsonObjectRequest jsObjRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, serverRequest,
				null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				queue.stop();
				try {
					Log.e("", "Categories Response : " + response.toString());
					JSONObject serverResponse = response.getJSONObject("ws_listcategories");
					// The status is compared case-insensitively, so "failure" also skips the
					// store; any other value stores the rows.
					if (!serverResponse.getString("status").equalsIgnoreCase("Failure")) {
						StoreCategoriesDataToDatabase(serverResponse);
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
		// Only the timeout comes from SOCKET_TIMEOUT_MS; the retry count and backoff are Volley's
		// defaults.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(jsObjRequest);

	}

	private void StoreCategoriesDataToDatabase(JSONObject serverResponse) throws JSONException {
		JSONArray categoriessArray = serverResponse.getJSONArray("categories");

		// Each row is written as soon as it is read, so with five elements where the third lacks
		// "order", the first two are stored and the last three are not.
		for (int i = 0; i < categoriessArray.length(); i++) {

			JSONObject categoriesObject = categoriessArray.getJSONObject(i);
			CategoriesBean bean = new CategoriesBean();

			bean.setId(categoriesObject.getString("id"));
			bean.setName(categoriesObject.getString("name"));
			bean.setParent_id(categoriesObject.getString("parent_id"));
			bean.setTableflag(categoriesObject.getString("tableflag"));
			bean.setIsactive(categoriesObject.getString("isactive"));
			// The JSON key "order" is stored as orderby.
			bean.setOrderby(categoriesObject.getString("order"));
			bean.setDeleteflag(categoriesObject.getString("deleteflag"));
			bean.setCreated(categoriesObject.getString("created"));
			bean.setModified(categoriesObject.getString("modified"));

			// Only a positive result from addCategory is logged; other results are passed over
			// silently.
			if (dataBase.addCategory(bean) > 0) {
				Log.e("", "Categories inserted : " + bean.getId() + " :: " + bean.getModified());
			}

		}
	}
}
