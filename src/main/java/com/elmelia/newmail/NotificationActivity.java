/*
 * Activity that does its work in onCreate and finishes at once: it may bring up StartActivity,
 * then clears the ActivityNotifier. SystemNotifier uses newIntent for a tap on the notification
 * and newIntentSuppressStart for its dismissal, which skips the StartActivity launch.
 */
package com.elmelia.newmail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.facebook.activity.start.unseen.ActivityNotifier;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.diagnostic.Track;

public class NotificationActivity extends Activity {
	public static Intent newIntent(Context context) {
		return new Intent(context, NotificationActivity.class);
	}

	public static Intent newIntentSuppressStart(Context context) {
		Intent intent = new Intent(context, NotificationActivity.class);
		// Only a false value changes behaviour, because onCreate defaults the extra to true when
		// it is absent.
		intent.putExtra("startIntent", false);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent _intent = getIntent();

		boolean startIntent = _intent.getBooleanExtra("startIntent", true);
		Track.me("Dev", "startIntent = %b", startIntent);

		if (startIntent) {
			Intent intent = new Intent(this, StartActivity.class);
			// CLEAR_TOP closes the activities above an existing StartActivity instead of stacking
			// another copy on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		// Runs on both the tap path and the dismissal path.
		ActivityNotifier activityNotifier = Injector.get(ActivityNotifier.class);
		activityNotifier.clear();

		finish();
	}
}
