/*
 * Fakes connectivity through Robolectric's ConnectivityManager shadow. The WIFI entry is connected
 * or not as asked, while MOBILE is always disconnected, so only WIFI ever reports a connection.
 */
package com.calnovo.vdat2015;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Puts the device online on WIFI or offline, as BaseActivity.isOnline reads it. */
public class Network {

	public static void set(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, "WIFI", online));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
	}

	static NetworkInfo info(int type, String name, boolean connected) {
		// The detailed and simple states are set together, CONNECTED with CONNECTED, so
		// isConnected and getDetailedState agree. Subtype is 0 and availability is true.
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		// NetworkInfo has no public setter for its type name, so the field is written directly and
		// getTypeName returns WIFI or MOBILE.
		ReflectionHelpers.setField(info, "mTypeName", name);
		return info;
	}
}
