/*
 * A Runnable that only calls its TaskQueue's runLoop on the worker thread.
 */
package com.jalnetor.amigoconnect.facebook.tasks.queue2;

class WorkerRunnable implements Runnable {
	final TaskQueue owner;

	WorkerRunnable(TaskQueue owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.runLoop();
	}
}
