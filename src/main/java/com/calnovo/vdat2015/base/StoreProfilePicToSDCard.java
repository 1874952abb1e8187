package com.calnovo.vdat2015.base;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class StoreProfilePicToSDCard {

	Context context;
	String profilepic, profilepicLocalPath;

	/**
	 * Constructor used to define structure to save profile pic to the app's
	 * external files directory
	 *
	 *
	 * @param context
	 * @param profilepic
	 */

	public StoreProfilePicToSDCard(Context context, String profilepic) {
		this.context = context;
		this.profilepic = profilepic;
		profilepicLocalPath = context.getExternalFilesDir(null) + "/committee/";
		// Construction starts the download at once on a background thread. The caller gets no
		// result or callback.
		new StoreProfilePic().execute(profilepic);
	}

	public class StoreProfilePic extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				File dir = new File(profilepicLocalPath);

				if (!dir.exists()) {
					dir.mkdirs();
				}

				File image = new File(profilepicLocalPath + params[0]);

				String dirPath = dir.getCanonicalPath() + File.separator;
				// A name that resolves outside the committee directory, such as one containing
				// "../", is rejected before anything is fetched or written.
				if (!image.getCanonicalPath().startsWith(dirPath)) {
					Log.e("TEST", "Invalid file name : " + params[0]);
					return null;
				}

				// An existing file is kept as it is and never downloaded again.
				if (!image.exists()) {

					URL url = new URL(BaseActivity.REGISTER_COMMITTEES_URL + params[0]);

					URLConnection conection = url.openConnection();
					conection.connect();

					// The download goes to a ".part" file that takes the image's name only once it
					// is complete, so a failed one leaves no image behind.
					File part = new File(image.getPath() + ".part");

					// input stream to read file - with 8k buffer
					InputStream input = new BufferedInputStream(url.openStream(), 8192);

					// Output stream to write file
					OutputStream output = new FileOutputStream(part);

					try {
						byte data[] = new byte[1024];

						int count;

						while ((count = input.read(data)) != -1) {
							output.write(data, 0, count);
						}

						output.flush();
					} finally {
						output.close();
						input.close();
					}
					part.renameTo(image);
					Log.d("TEST", "ProfilePic File Downloaded name : " + image);
				} else {
					Log.e("TEST", "File exist : " + image.getAbsolutePath());
				}

			} catch (Exception e) {
				// Any failure is only printed, and nothing reaches the caller.
				e.printStackTrace();
			}
			return null;

		}
	}
}
