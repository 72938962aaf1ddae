package com.jalnetor.demo.sandbox.elmelia;

import com.jalnetor.demo.sandbox.elmelia.tasks.LoadTask;

import java.util.List;

/**
 * Receives a batch of finished load tasks on the loader's threads.
 */
public interface ResultListener {
	void onTasksLoaded(List<LoadTask> tasks);
}
