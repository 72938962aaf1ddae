/*
 * Collects BaseTasks through enqueue and runs them in order inside one database transaction when
 * the queue itself executes. enqueue and the copy in execute both lock on the queue, so a task
 * added during a run is not part of that run.
 */
package com.jalnetor.amigoconnect.facebook.tasks.queue;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.db.Transaction;

import java.util.List;

public class TaskQueue extends BaseTask {

	public TaskQueue() {
	}

	private List<BaseTask> tasks = Lists.newList();

	public synchronized void enqueue(BaseTask task) {
		tasks.add(task);
	}

	// Runs all tasks in one transaction; the first failed task aborts it.
	@Override
	protected void execute() throws Exception {
		Transaction tran = Database2.transaction();
		tran.begin();
		try {
			List<BaseTask> snapshot;
			synchronized (this) {
				// Copying under the lock lets enqueue go on while the tasks in the snapshot run.
				snapshot = Lists.copyOf(tasks);
			}
			for (BaseTask task : snapshot) {
				Track.me("Background", "Start queue task: %s", task);
				task.runSafely();
				if (!task.isSuccess()) {
					// Rethrowing leaves the loop before setSuccessful, so the finally block ends
					// the transaction without marking it successful.
					throw task.exception;
				}
			}

			tran.setSuccessful();
		} finally {
			tran.end();
		}
	}

	public List<BaseTask> getTasks() {
		return Lists.copyOf(tasks);
	}

	@Override
	public String toString() {
		return String.format("Task count: %d. %s", tasks.size(), super.toString());
	}

}
