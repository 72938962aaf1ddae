/*
 * Finishes a background task on the activity. It hides progress once no tasks are pending, sends
 * successes to onPhotoLoaded, and passes failures to ApiErrorHandler, falling back to bindResult.
 */
package com.jalnetor.amigoconnect.activity;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.commons.inject.Injector;

class BackgroundTaskRunnable implements Runnable {
	final ActivityWithProgress activity;
	private final Task task;

	BackgroundTaskRunnable(ActivityWithProgress activity, Task task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		if (activity.pendingTasks == 0)
			activity.showProgress(false);
		if (task != null) {
			if (task.isSuccess()) {
				activity.onPhotoLoaded(task);
			} else {
				ApiErrorHandler apiErrorHandler = Injector.get(ApiErrorHandler.class);
				if (!apiErrorHandler.handleError(task.exception, activity, activity.contains(task)))
					activity.bindResult(task);
				// Allowed task types still reach onPhotoLoaded after failing, where a failed
				// picture load clears its bitmap.
				if (activity.isMemberAllowed(task))
					activity.onPhotoLoaded(task);
			}
		}
	}
}
