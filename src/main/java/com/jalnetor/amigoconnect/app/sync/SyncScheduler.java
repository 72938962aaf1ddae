package com.jalnetor.amigoconnect.app.sync;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.constants.AccountManager;
import com.jalnetor.amigoconnect.facebook.sync.EventDispatcher;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;

/**
 * The app's background queue (AccountManager.eventService) and event dispatcher reached
 * statically.
 */
public class SyncScheduler {

	public static final EventDispatcher events = AccountManager.requestBuilder;
	public static final SyncScheduler tasks = new SyncScheduler();

	public static void schedule(Task task) {
		AccountManager.eventService.enqueue(task);
	}

	/** Queued tasks that the closing activity started are dropped. */
	public static void detach(ActivityWithProgress activity) {
		AccountManager.eventService.markPending(activity);
	}
}
