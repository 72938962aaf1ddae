/*
 * Runs a GroupItemSync's pending writes as a queued task, so they happen on the task queue instead
 * of in the caller.
 */
package com.jalnetor.amigoconnect.facebook.group.update;

import com.jalnetor.amigoconnect.facebook.group.sync.GroupItemSync;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;

public class GroupDbTask extends BaseTask {

	private final GroupItemSync syncer;

	public GroupDbTask(GroupItemSync syncer) {
		this.syncer = syncer;
	}

	@Override
	protected void execute() throws Exception {
		syncer.sync();
	}

}
