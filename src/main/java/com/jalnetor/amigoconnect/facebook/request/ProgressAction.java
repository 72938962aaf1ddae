/*
 * Base for deferred actions that may need the activity showing progress; subclasses implement
 * execute, and getProgress returns null when built without one.
 */
package com.jalnetor.amigoconnect.facebook.request;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;

public abstract class ProgressAction {
	private ActivityWithProgress progress;

	public ProgressAction() {
	}

	public ProgressAction(ActivityWithProgress progress) {
		this.progress = progress;
	}

	protected ActivityWithProgress getProgress() {
		return progress;
	}

	public abstract void execute();
}
