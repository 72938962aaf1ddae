/*
 * Runs a bounded task queue named "BackgroundDB" whose handle claims no task and whose schedule
 * filters what gets in. It drops invalid ValidatedTasks, and drops any task other than a logout
 * while no session account is set. A LogoutTask first drains and drops everything already queued.
 * enqueueAndWait lets a caller block until a task signals through a CountDownListener, then
 * forwards it to the task's original receiver.
 */
package com.jalnetor.amigoconnect.facebook.background;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.tasks.queue2.TaskQueue;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.tasks.items.ValidatedTask;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.login.task.LogoutTask;
import com.jalnetor.commons.utils.Lists;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

public class BackgroundDatabase extends TaskQueue {

	public BackgroundDatabase() {
		super("BackgroundDB");
	}

	/**
	 * The caller's receiver is saved and replaced by a one-count latch listener, so the calling
	 * thread blocks in Lists.await until that listener fires. It also fires when schedule drops
	 * the task during a logout drain. Only afterwards does the saved receiver, if any, get the
	 * task.
	 */
	public void enqueueAndWait(Task task) {

		EventReceiver eventReceiver = task.callback;

		CountDownLatch latch = new CountDownLatch(1);
		task.callback = new CountDownListener(this, latch);

		enqueue(task);

		Lists.await(latch);

		if (eventReceiver != null) {
			eventReceiver.onEvent(task);
		}

	}

	@Override
	protected boolean handle(Task task) {
		return false;
	}

	@Override
	protected BlockingQueue<Task> createQueue() {
		// Capacity of 200 tasks for the LinkedBlockingQueue.
		int maxItems = 200;
		return new LinkedBlockingQueue<Task>(maxItems);
	}

	@Override
	protected void schedule(Task task) {
		if (task instanceof ValidatedTask) {
			if (!((ValidatedTask) task).isValid()) {
				drop(task);
				return;
			}
		}
		// Draining before the logout is scheduled means no task queued ahead of it stays behind to
		// run after it.
		if (task instanceof LogoutTask) {
			Task pending;
			while ((pending = queue.poll()) != null) {
				drop(pending);
				// A thread waiting in enqueueAndWait on a dropped task is released.
				if (pending.callback instanceof CountDownListener)
					pending.callback.onEvent(pending);
			}
		} else if (AccountManager.session.account == null) {
			drop(task);
			return;
		}
		super.schedule(task);
	}

}
