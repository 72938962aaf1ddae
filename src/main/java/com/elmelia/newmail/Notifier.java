/*
 * Displays one dispatcher entry, or cancels all the notifications shown.
 */
package com.elmelia.newmail;

public interface Notifier {
	void show(NotificationRequest entry);

	void cancelAll();
}
