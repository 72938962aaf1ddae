/*
 * Base for tasks that write a SyncState to a repository through EntitySync; subclasses supply the
 * repository through getStore.
 */
package com.jalnetor.amigoconnect.facebook.tasks.sync;

import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.sync.EntitySync;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;

public abstract class DbWriteTask<T extends BaseObject> extends BaseTask {

	protected final SyncState<T> db;

	public DbWriteTask(SyncState<T> items) {
		this.db = items;
	}

	@Override
	protected void execute() throws Exception {
		// getStore is called at execute time, so a subclass may return a store it set after this
		// constructor ran.
		new EntitySync<T>(getStore(), db).hasNoChanges();
	}

	protected abstract BaseRepository<T> getStore();

}
