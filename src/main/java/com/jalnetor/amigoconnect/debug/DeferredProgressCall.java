/*
 * Runnable that DebugAction.postExecute queues on the activity; when run, it calls the owner's
 * onExecute with the stored activity.
 */
package com.jalnetor.amigoconnect.debug;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;

class DeferredProgressCall implements Runnable {

	private final ActivityWithProgress progress;
	final DebugAction owner;

	DeferredProgressCall(DebugAction owner, ActivityWithProgress progress) {
		this.owner = owner;
		this.progress = progress;
	}

	@Override
	public void run() {
		owner.onExecute(progress);
	}

}
