/*
 * Static entry points that build a NotificationRequest and post it to the injected
 * NotificationDispatcher's queue.
 */
package com.elmelia.newmail;

import com.jalnetor.commons.inject.Injector;

public class NotificationHelper {

	/**
	 * Asks for every channel; the dispatcher later turns off any channel the effective settings
	 * disable.
	 */
	public static void showNotification(CharSequence ticker, CharSequence title, CharSequence text) {
		NotificationRequest request = new NotificationRequest();

		request.iconEnabled = true;
		request.tickerEnabled = true;
		request.soundEnabled = true;
		request.vibrateEnabled = true;
		request.ledEnabled = true;

		request.ticker = ticker;
		request.title = title;
		request.text = text;

		getDispatcher().enqueue(request);
	}

	public static void cancelNotifications() {
		// All channels are off, but the request takes the same enqueue path, so the dispatcher
		// still hands it to the notifier's show when it differs from the last entry.
		NotificationRequest request = new NotificationRequest();
		request.iconEnabled = false;
		request.tickerEnabled = false;
		request.soundEnabled = false;
		request.vibrateEnabled = false;
		request.ledEnabled = false;
		getDispatcher().enqueue(request);
	}

	private static NotificationDispatcher getDispatcher() {
		return Injector.get(NotificationDispatcher.class);
	}

}
