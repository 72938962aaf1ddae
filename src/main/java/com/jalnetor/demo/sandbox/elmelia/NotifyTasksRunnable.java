/*
 * Feeds a copied batch of finished LoadTasks to the adapter's onTaskReady in list order, on
 * whichever thread runs it.
 */
package com.jalnetor.demo.sandbox.elmelia;

import com.jalnetor.demo.sandbox.elmelia.tasks.LoadTask;

import java.util.List;

class NotifyTasksRunnable implements Runnable {

	final AsyncBitmapAdapter owner;
	private final List tasks;

	NotifyTasksRunnable(AsyncBitmapAdapter owner, List clone) {
		this.owner = owner;
		this.tasks = clone;
	}

	@Override
	public void run() {
		for (LoadTask task : (List<LoadTask>) tasks) {
			owner.onTaskReady(task);
		}
	}
}
