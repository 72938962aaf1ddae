package com.elmelia.concurrent.queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * TaskQueue on one background thread of its own, so posted tasks never run on the caller's
 * thread and never overlap.
 */
public class DefaultTaskQueue implements TaskQueue {
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	@Override
	public void post(Runnable task) {
		executor.execute(task);
	}
}
