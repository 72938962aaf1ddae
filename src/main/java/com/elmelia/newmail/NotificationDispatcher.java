/*
 * Turns notification requests into entries and shows them through an injected Notifier. enqueue
 * posts each request as a DispatchTask to a TaskQueue, which calls process. process masks the
 * requested channels with the effective rule settings and fills a missing sound or LED value from
 * them. It then quiets repeats while an icon is up and skips an entry that matches the last one
 * shown for its id.
 */
package com.elmelia.newmail;

import com.jalnetor.commons.inject.Injector;
import com.google.inject.Inject;
import com.elmelia.Comparisons;
import com.elmelia.concurrent.queue.DefaultTaskQueue;
import com.elmelia.concurrent.queue.TaskQueue;
import com.elmelia.rules.RuleResolver;
import com.elmelia.rules.NotificationSettings;

import java.util.HashMap;

public class NotificationDispatcher {

	private TaskQueue transport;
	/**
	 * Last entry shown for each notification id; isSilenced and the repeat check in process both
	 * read it.
	 */
	private HashMap<Integer, NotificationRequest> lastNotifications;
	private Notifier notifier;

	@Inject
	public NotificationDispatcher() {
		// Stays a DefaultTaskQueue until setTransport replaces it.
		transport = new DefaultTaskQueue();
		lastNotifications = new HashMap<Integer, NotificationRequest>();
		notifier = Injector.get(Notifier.class);
	}

	/**
	 * Replaces the queue that later enqueue calls post to.
	 */
	public void setTransport(TaskQueue value) {
		this.transport = value;
	}

	public void enqueue(NotificationRequest request) {
		transport.post(new DispatchTask(this, request));
	}

	protected void process(NotificationRequest request) {
		NotificationSettings effectiveSettings = RuleResolver.getEffectiveSettings();

		NotificationRequest entry = new NotificationRequest();

		// A channel is on only if both the request and the effective settings allow it; a request
		// with sound on under settings with sound off gets no sound.
		if (request.soundEnabled && effectiveSettings.sound) {
			entry.soundEnabled = true;
		}

		if (request.vibrateEnabled && effectiveSettings.vibration) {
			entry.vibrateEnabled = true;
		}

		if (request.ledEnabled && effectiveSettings.light) {
			entry.ledEnabled = true;
		}

		if (request.iconEnabled && effectiveSettings.icon) {
			entry.iconEnabled = true;
			// The ticker can be on only when the icon is also on.
			if (request.tickerEnabled) {
				entry.tickerEnabled = true;
			}
		}

		// The request's own sound URI or LED color wins; a null falls back to the effective
		// settings, and SystemNotifier also accepts null there.
		if (request.soundUri != null) {
			entry.soundUri = request.soundUri;
		} else {
			entry.soundUri = effectiveSettings.soundUri;
		}

		if (request.ledColor != null) {
			entry.ledColor = request.ledColor;
		} else {
			entry.ledColor = effectiveSettings.ledColor;
		}

		// Every entry uses id 1, so each new notification takes the same lastNotifications slot
		// and the same system notification id.
		entry.id = 1;

		// an icon already shown for this id: update quietly
		if (isSilenced(entry.id)) {
			entry.soundEnabled = false;
			entry.ledEnabled = false;
			entry.vibrateEnabled = false;
			entry.tickerEnabled = false;
		}

		entry.ticker = request.ticker;
		entry.text = request.text;
		entry.title = request.title;

		NotificationRequest lastNotification = lastNotifications.get(entry.id);
		// The entry reaches the notifier, and becomes the stored last entry, only when
		// Comparisons.areEqual reports it differs from the stored one.
		if (!Comparisons.areEqual(lastNotification, entry)) {
			lastNotifications.put(entry.id, entry);
			notifier.show(entry);
		}
	}

	/**
	 * True once the last stored entry for this id had its icon enabled; an id that was never shown
	 * is not silenced.
	 */
	private boolean isSilenced(int id) {
		NotificationRequest lastEntry = lastNotifications.get(id);
		if (lastEntry == null)
			return false;

		return lastEntry.iconEnabled;
	}

}
