/*
 * Saves group and doc sync results in one database transaction and, if asked, sets account setting
 * 1 to true when done.
 */
package com.jalnetor.amigoconnect.facebook.group.update;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.tasks.sync.SyncUsersTask;
import com.elmelia.db.Transaction;

public class BatchSaveTask extends BaseTask {

	private final SyncState<Group> groupsTable;
	private final SyncState<GroupDoc> docsTable;
	private final boolean notifyOnFinish;

	public BatchSaveTask(SyncState<Group> groupsTable, SyncState<GroupDoc> docsTable, boolean notifyOnFinish) {
		this.docsTable = docsTable;
		this.groupsTable = groupsTable;
		this.notifyOnFinish = notifyOnFinish;
	}

	@Override
	protected void execute() throws Exception {
		// markSuccessful is reached only if no step before it throws, and end runs in either case.
		Transaction t = Database2.getTransaction();
		t.begin();
		try {
			// A null state skips that table, so either table can be saved on its own.
			if (groupsTable != null)
				new SyncUsersTask<Group>(groupsTable, Database2.groups, true).runSafely();
			if (docsTable != null)
				new SyncUsersTask<GroupDoc>(docsTable, Database2.groups.getDocs(), true).runSafely();
			// Sits inside the try, so it is skipped if a sync before it throws.
			if (notifyOnFinish)
				AccountManager.settings.set(1, true);

			t.markSuccessful();
		} finally {
			t.end();
		}
	}

}
