package com.calnovo.vdat2015;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Lets background threads (Volley, AsyncTask, Picasso) work while the paused main looper runs
 * what they post, moving the clock on a little each time, until a condition holds.
 */
public class Idle {

	public static void until(String what, BooleanSupplier done) {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		assertTrue("waited in vain for " + what, done.getAsBoolean());
	}

	/** Whether the app has logged a message containing text. */
	public static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
	}
}
