/*
 * Shows NotificationRequest entries as Android system notifications. The entry id is both the
 * notification id and the request code of the content PendingIntent. id + 1 is the request code of
 * the delete intent. Both intents open NotificationActivity, and the delete variant skips
 * StartActivity. The channel flags map to notification defaults or to explicit sound and light
 * values.
 */
package com.elmelia.newmail;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.diagnostic.Track;

public class SystemNotifier implements Notifier {

	private Context context;
	private NotificationManager notificationManager;

	public SystemNotifier() {
		context = Injector.get(Context.class);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void cancelAll() {
		notificationManager.cancelAll();
	}

	@Override
	public void show(NotificationRequest entry) {
		// The entry's ticker becomes the status-bar ticker text, its title the content title and
		// its text the content body.
		CharSequence title = entry.ticker;
		CharSequence brief = entry.title;
		CharSequence details = entry.text;

		Context applicationContext = context.getApplicationContext();

		Intent intent = NotificationActivity.newIntent(applicationContext);

		// FLAG_UPDATE_CURRENT reuses a matching PendingIntent but replaces its extras with those
		// of this intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, entry.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification(R.drawable.icon, title, System.currentTimeMillis());
		notification.setLatestEventInfo(applicationContext, brief, details, contentIntent);

		Intent deleteIntent = NotificationActivity.newIntentSuppressStart(applicationContext);
		// Both intents target the same component, so with the same request code they would match,
		// and FLAG_UPDATE_CURRENT would overwrite one's startIntent extra; id + 1 keeps them
		// apart, e.g. codes 1 and 2.
		notification.deleteIntent = PendingIntent.getActivity(context, entry.id + 1, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		if (entry.vibrateEnabled) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			Track.it("VIBRATE", "Vibrate");
		}

		if (entry.soundEnabled) {
			// A null soundUri selects the platform default sound instead of an explicit URI.
			if (entry.soundUri == null) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			} else {
				notification.sound = Uri.parse(entry.soundUri);
			}
			Track.it("SOUND", "Vibrate");
		}

		if (entry.ledEnabled) {
			if (entry.ledColor == null) {
				notification.defaults |= Notification.DEFAULT_LIGHTS;
			} else {
				// A custom color needs FLAG_SHOW_LIGHTS and an explicit timing, here 500 ms on and
				// 2000 ms off.
				notification.flags |= Notification.FLAG_SHOW_LIGHTS;
				notification.ledARGB = entry.ledColor;
				notification.ledOnMS = 500;
				notification.ledOffMS = 2000;
			}
			Track.it("LED", "Vibrate");
		}

		if (!entry.iconEnabled) {
			notification.icon = 0;
		}

		if (!entry.tickerEnabled) {
			notification.tickerText = null;
		}

		// Posting under an id already shown replaces that notification.
		notificationManager.notify(entry.id, notification);
	}
}
