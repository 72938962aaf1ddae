package com.jalnetor.commons.diagnostic;

import android.util.Log;

/**
 * Receives what Track lets through and writes it to logcat under "Track." + tag, the names the
 * debug logcat capture filters on.
 */
public class TrackListener {

	static final String PREFIX = "Track.";
	static final String ERROR_TAG = PREFIX + "Error";

	public void onMessage(String tag, String message) {
		Log.d(PREFIX + tag, message);
	}

	public void onError(String message) {
		Log.e(ERROR_TAG, message);
	}

	public void onError(Throwable error) {
		Log.e(ERROR_TAG, String.valueOf(error), error);
	}
}
