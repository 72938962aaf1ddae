/*
 * Receives a task event by counting down its one-shot latch, releasing the thread blocked in
 * BackgroundDatabase.enqueueAndWait; the event's task is not inspected.
 */
package com.jalnetor.amigoconnect.facebook.background;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;

import java.util.concurrent.CountDownLatch;

class CountDownListener implements EventReceiver {
	private final CountDownLatch latch;
	final BackgroundDatabase queue;

	CountDownListener(BackgroundDatabase queue, CountDownLatch latch) {
		this.queue = queue;
		this.latch = latch;
	}

	@Override
	public void onEvent(Task task) {
		latch.countDown();
	}

}
