/*
 * DbWriteTask over a repository given by the caller that can run the friend id sync before the
 * EntitySync write.
 */
package com.jalnetor.amigoconnect.facebook.tasks.sync;

import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendIdsSyncTask;

public class SyncUsersTask<T extends BaseObject> extends DbWriteTask<T> {

	private final boolean syncUsers;
	private final BaseRepository<T> store;

	public SyncUsersTask(SyncState<T> items, BaseRepository<T> store, boolean syncUsers) {
		super(items);
		this.syncUsers = syncUsers;
		this.store = store;
	}

	@Override
	protected void execute() throws Exception {
		if (syncUsers) {
			// Runs before super.execute, so the sync finishes first, and an exception from it
			// skips the write.
			FriendIdsSyncTask.runSync();
		}

		super.execute();
	}

	@Override
	protected BaseRepository<T> getStore() {
		return store;
	}

}
