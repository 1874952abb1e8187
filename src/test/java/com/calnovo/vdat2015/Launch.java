package com.calnovo.vdat2015;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnovo.vdat2015.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ConferenceServer;

/**
 * Starts the app as a user would here (README's start command; not part of the test suite): the
 * conference server's stand-in answers, the manifest's launcher activity runs its real update,
 * and the activity in front and the rows each table holds are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		ConferenceServer server = ConferenceServer.startAsProxy("stubs/data");
		try {
			Network.set(true);
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity splash = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			SplashActivityTest.awaitUpdate(splash);
			Intent next = shadowOf(splash).getNextStartedActivity();
			Activity front = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println("In front: " + front.getClass().getName());

			SQLiteDatabase db = new DatabaseHelper(front).getReadableDatabase();
			for (String table : new String[] { "tutorials", "categories", "committees", "schedules" }) {
				Cursor rows = db.rawQuery("SELECT * FROM " + table, null);
				System.out.println(table + ": " + rows.getCount() + " rows");
				while (rows.moveToNext()) {
					StringBuilder row = new StringBuilder("  ");
					for (int i = 0; i < rows.getColumnCount(); i++) {
						row.append(i == 0 ? "" : " | ").append(rows.getColumnName(i)).append('=').append(rows.getString(i));
					}
					System.out.println(row);
				}
				rows.close();
			}
		} finally {
			server.stop();
		}
	}
}
