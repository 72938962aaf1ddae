package com.elmelia;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Takes an activity's results: the sound picked in the ringtone picker started with PICK_SOUND
 * goes to the listener, a null Uri standing for silence.
 */
public class ActivityResultHandler {
	public static final int PICK_SOUND = 1;

	private UriCallback listener;

	/**
	 * The activity forwards each of its results to onActivityResult.
	 */
	public ActivityResultHandler(Activity activity) {
	}

	public void setListener(UriCallback listener) {
		this.listener = listener;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PICK_SOUND || resultCode != Activity.RESULT_OK || data == null || listener == null)
			return;
		Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
		listener.onUriPicked(uri);
	}
}
