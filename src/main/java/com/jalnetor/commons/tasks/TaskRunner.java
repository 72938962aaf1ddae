package com.jalnetor.commons.tasks;

import com.jalnetor.commons.threading.Threads;

/**
 * Runs receiver and activity work off the main thread; ModuleConfig binds it as a singleton.
 */
public class TaskRunner {

	public static void run(Runnable task) {
		Threads.start(task);
	}
}
