/*
 * Runs tasks one at a time on a single worker thread started by start(). enqueue adds a task to a
 * priority queue under idleLock and wakes the worker. The worker takes the first task by
 * TaskPriorityComparator, marks itself busy and runs it: SafeTasks run themselves, others go to
 * the subclass's handle, and then the callback fires. stop queues an EmptyTask, and the loop ends
 * when processTask returns false for one.
 */
package com.jalnetor.amigoconnect.facebook.tasks.queue2;

import com.jalnetor.amigoconnect.facebook.tasks.EmptyTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.TaskPriority;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.threading.Threads;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.TypeUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public abstract class TaskQueue extends SemaphoreLock {

	private boolean started = false;
	private Thread worker;
	/**
	 * This is built by an overridable method during field initialisation, so a subclass's
	 * createQueue runs before that subclass's own fields are set.
	 */
	protected BlockingQueue<Task> queue = createQueue();
	protected volatile boolean busy = false;
	private final Object idleLock = new Object();
	protected final String tag;

	public TaskQueue(String tag) {
		this.tag = tag;
	}

	public void start() {
		if (started)
			return;
		started = true;
		worker = Threads.start(new WorkerRunnable(this));
	}

	/** Ставит в очередь пустой таск с высоким приоритетом, на котором рабочий поток завершается */
	public void stop() {
		if (!started)
			return;
		EmptyTask task = new EmptyTask();
		task.priority = TaskPriority.HIGH;
		enqueue(task);
	}

	public void enqueue(Task task) {
		schedule(task);
	}

	public boolean isIdle() {
		synchronized (idleLock) {
			// Both checks run under idleLock, and take() sets busy under the same lock it polls
			// with. As a result, a task is never seen as neither queued nor running.
			return queue.isEmpty() && !busy;
		}
	}

	public void waitUntilIdle() {
		while (!isIdle())
			Lists.sleep(250);
	}

	public boolean isWorkerThread() {
		return Thread.currentThread() == worker;
	}

	protected void runLoop() {
		Track.me(tag, "%s started", TypeUtils.getTypeName(this));
		Task task = null;
		while (true)
			try {
				task = take();
				logStart(tag, task);
				if (!processTask(task)) {
					if (task instanceof EmptyTask)
						break;
					throw new RuntimeException(String.format("Unknown task: %s", task));
				}
				logFinish(tag, task);
				task = null;
			} catch (Exception e) {
				// A task whose handling threw keeps the exception and gets no callback or finish
				// log, and the loop goes on.
				task.exception = e;
			}
		Track.me(tag, "%s finished", TypeUtils.getTypeName(this));
	}

	protected boolean processTask(Task task) throws Exception {
		try {
			if (task instanceof SafeTask) {
				SafeTask safeTask = (SafeTask) task;
				safeTask.runSafely();
			} else if (!handle(task))
				return false;

			if (task.callback != null)
				task.callback.onEvent(task);

			return true;
		} finally {
			// Cleared even when the task throws, so isIdle can become true again.
			busy = false;
		}
	}

	public static void logStart(String tag, Task task) {
		Track.me(tag, "Start task: %s", task);
	}

	public static void logFinish(String tag, Task task) {
		if (!Track.isDisabled(tag))
			Track.me(tag, "Task finished: %s. Time: %.2f s", task, (System.currentTimeMillis() - task.createdAt) / 1000f);
	}

	protected BlockingQueue<Task> createQueue() {
		return new PriorityBlockingQueue<Task>(400, new TaskPriorityComparator());
	}

	protected Task take() throws InterruptedException {
		synchronized (idleLock) {
			Task task;
			while ((task = queue.poll()) == null)
				idleLock.wait();
			busy = true;
			return task;
		}
	}

	protected void schedule(Task task) {
		Track.me(tag, "Task scheduled: %s", task);
		synchronized (idleLock) {
			queue.add(task);
			idleLock.notifyAll();
		}
	}

	protected void drop(Task task) {
		Track.me(tag, "Task drop: %s", task);
	}

	protected abstract boolean handle(Task task);
}
