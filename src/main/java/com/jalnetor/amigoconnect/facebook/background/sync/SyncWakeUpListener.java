/*
 * Callback registered by BackgroundSyncTask that logs each wake-up event and passes it on as a
 * non-preference wake-up, but only while the task is running.
 */
package com.jalnetor.amigoconnect.facebook.background.sync;

import com.jalnetor.amigoconnect.facebook.callbacks.Callback;
import com.jalnetor.commons.diagnostic.Track;

class SyncWakeUpListener implements Callback {
	final BackgroundSyncTask task;

	SyncWakeUpListener(BackgroundSyncTask task) {
		this.task = task;
	}

	@Override
	public void execute() {
		Track.me("BackgroundSync", "onWakeUp [%d]. Accept: %b", task.instanceId, task.running);
		if (task.running) {
			task.wakeUp(false);
		}
	}

}
