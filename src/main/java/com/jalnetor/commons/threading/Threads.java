package com.jalnetor.commons.threading;

/**
 * The background runner: each task runs on a new thread of its own. The other runner names of
 * the tree (Background, BackgroundRunner, BackgroundTasks, BackgroundThreads, Tasks, ThreadPool,
 * ThreadUtils, threads.Threads, threads.TaskRunner) are this class; tasks.TaskRunner passes to it.
 */
public final class Threads {

	private Threads() {
	}

	/** Starts task on a new thread and returns that thread. */
	public static Thread start(Runnable task) {
		Thread thread = new Thread(task, task.getClass().getSimpleName());
		thread.start();
		return thread;
	}
}
