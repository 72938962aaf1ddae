/*
 * Announces a sync start with a flag. The constructor is private, so the static post method is the
 * only way to create the event, and it dispatches through SyncScheduler.events.
 */
package com.jalnetor.amigoconnect.facebook.sync.event;

import com.jalnetor.amigoconnect.app.sync.SyncScheduler;

public class SyncStartEvent extends EventBase {
	public final boolean startSync;

	private SyncStartEvent(boolean aStartSync) {
		startSync = aStartSync;
	}

	public static void post(boolean aStartSync) {
		SyncStartEvent event = new SyncStartEvent(aStartSync);
		SyncScheduler.events.dispatchEvent(event);
	}

	@Override
	public String toString() {
		return String.format("%s. StartSync: %b", super.toString(), startSync);
	}
}
