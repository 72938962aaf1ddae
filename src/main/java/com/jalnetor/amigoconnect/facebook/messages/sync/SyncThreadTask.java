/*
 * Reloads the thread list and then marks one thread read, in that order.
 */
package com.jalnetor.amigoconnect.facebook.messages.sync;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ApiTask;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.reply.ReadStatusMarker;

public class SyncThreadTask extends ApiTask {

	private final MessageThread thread;

	public SyncThreadTask(MessageThread thread, EventReceiver callback) {
		super(callback);
		this.thread = thread;
	}

	@Override
	protected void execute() throws Exception {
		ThreadsLoadTask task;
		// The load runs synchronously inside this task through runSafely, and its failure is
		// rethrown, so markAsRead only runs after a successful load.
		task = new ThreadsLoadTask(null, callback, false);

		task.runSafely();

		if (!task.isSuccess())
			throw task.exception;

		new ReadStatusMarker().markAsRead(thread);
	}

	@Override
	public String toString() {
		return String.format("Thread: %s. %s", thread, super.toString());
	}
}
