package com.elmelia.concurrent.queue;

/**
 * Runs posted tasks one after another, in the order they were posted.
 */
public interface TaskQueue {
	void post(Runnable task);
}
