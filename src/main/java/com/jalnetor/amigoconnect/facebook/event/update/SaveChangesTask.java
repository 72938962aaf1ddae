/*
 * Applies an EventDiff to the event members table in a single transaction, running a friend-id
 * sync first, then deleting removed members and saving changed ones.
 */
package com.jalnetor.amigoconnect.facebook.event.update;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.database.event.EventMembersTable;
import com.jalnetor.amigoconnect.facebook.event.diff.EventDiff;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendIdsSyncTask;
import com.elmelia.db.Transaction;

public class SaveChangesTask extends BaseTask {

	private final EventDiff changes;

	public SaveChangesTask(EventDiff differ) {
		this.changes = differ;
	}

	@Override
	protected void execute() throws Exception {
		Transaction tr = Database2.getTransaction();
		EventMembersTable table = Database2.events.getMembers();

		// The friend-id sync, the deletes and the saves run in one transaction. setSuccessful is
		// reached only if none of them throws, and end always runs in finally.
		tr.begin();
		try {
			FriendIdsSyncTask.runSync();

			// Deletes run before saves. An empty list skips its table call.
			if (!changes.toDelete.isEmpty())
				table.deleteByIds(PhotoCollections.idsOf(changes.toDelete));

			if (!changes.toSave.isEmpty())
				table.saveAll(changes.toSave);

			tr.setSuccessful();
		} finally {
			tr.end();
		}
	}

}
