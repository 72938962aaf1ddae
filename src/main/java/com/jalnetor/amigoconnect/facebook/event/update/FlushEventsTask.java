/*
 * Writes a sync state's events through SyncUsersTask and then marks the given account as flushed
 * in the app settings.
 */
package com.jalnetor.amigoconnect.facebook.event.update;

import com.jalnetor.amigoconnect.app.AccountManager.AppSettings;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.tasks.sync.SyncUsersTask;

public class FlushEventsTask extends BaseTask {

	private final SyncState<Event> cache;
	private final int accountId;

	public FlushEventsTask(SyncState<Event> cache, int accountId) {
		this.cache = cache;
		this.accountId = accountId;
	}

	@Override
	protected void execute() throws Exception {
		// A null sync state skips the write, but the account is still marked flushed.
		if (cache != null)
			new SyncUsersTask<Event>(cache, Database2.events, true).runSafely();

		AppSettings.markFlushed(accountId, true);
	}

}
