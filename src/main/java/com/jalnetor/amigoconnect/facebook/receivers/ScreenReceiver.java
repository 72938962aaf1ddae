/*
 * Tracks whether the screen is on in the static screenState. A single receiver feeds it from the
 * screen-on and screen-off broadcasts, which Android delivers only to receivers registered at
 * runtime. register and unregister manage that one static instance through the injected Context.
 */
package com.jalnetor.amigoconnect.facebook.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;

public class ScreenReceiver extends BroadcastReceiver {
	private static ScreenReceiver instance;
	public static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	public static int STATE_UNKNOWN = -1;
	public static int screenState = STATE_UNKNOWN;

	/**
	 * While an instance exists, repeated calls register nothing new.
	 */
	public static void register() {
		if (instance == null) {
			final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);

			instance = new ScreenReceiver();

			final Context context = Injector.get(Context.class);
			context.registerReceiver(instance, filter);
		}
	}

	public static void unregister() {
		// Reset first, since no updates arrive after unregistering.
		screenState = STATE_UNKNOWN;

		if (instance != null) {
			final Context context = Injector.get(Context.class);
			context.unregisterReceiver(instance);
			instance = null;
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		if (action.equals(Intent.ACTION_SCREEN_OFF))
			screenState = STATE_OFF;
		else if (action.equals(Intent.ACTION_SCREEN_ON))
			screenState = STATE_ON;
		else {
			// Any other action leaves screenState unchanged.
			Track.me("Background", "Unknown action: %s", action);
			return;
		}

		Track.me("Dev", "Screen ON: %d", screenState);
	}
}
