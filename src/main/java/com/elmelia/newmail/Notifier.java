package com.elmelia.newmail;

/**
 * Shows or removes notifications for dispatched entries.
 */
public interface Notifier {
	void show(NotificationEntry entry);

	void cancelAll();
}
