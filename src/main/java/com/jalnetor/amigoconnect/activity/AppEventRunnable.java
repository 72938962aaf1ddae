/*
 * Carries one app event through runWhenAlive and delivers it to the activity's setGroup when run.
 */
package com.jalnetor.amigoconnect.activity;

import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;

class AppEventRunnable implements Runnable {
	final ActivityWithProgress activity;
	private final EventBase event;

	AppEventRunnable(ActivityWithProgress activity, EventBase event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.setGroup(event);
	}
}
