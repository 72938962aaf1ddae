/*
 * Marks a single thread read through the conversation table, listens through a ThreadPage event
 * with the onMarkRead filter, and schedules a SyncThreadTask once the task succeeds.
 */
package com.jalnetor.amigoconnect.facebook.messages.sync.tasks;

import static com.jalnetor.yura.commons.util.CollectionUtils.notAllEmpty;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.tasks.items.ItemTask;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadPage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.model.options.ThreadFilter;
import com.jalnetor.amigoconnect.facebook.messages.sync.SyncThreadTask;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;

public class MarkThreadReadTask extends ItemTask<MessageThread> {

	public MarkThreadReadTask(MessageThread thread) {
		super(thread);
	}

	@Override
	protected BaseRepository<MessageThread> getStore() {
		return Database2.conversationTable;
	}

	@Override
	protected boolean shouldProcess(MessageThread old) {
		// Unread messages alone are enough to process the thread.
		boolean shouldProcess = old.unreadCount > 0;

		if (notAllEmpty(old.pendingMessages)) {
			// With pending messages and any unread or unseen count, both counts are zeroed and
			// lastUpdated moves to the last pending message's date. Unread 0 and unseen 2 with one
			// pending message return true; the same counts with no pending messages return false
			// and stay unchanged.
			if (old.unreadCount > 0 || old.unseenCount > 0) {
				old.unreadCount = 0;
				old.unseenCount = 0;

				if (notAllEmpty(old.pendingMessages))
					old.lastUpdated = old.pendingMessages.get(old.pendingMessages.size() - 1).date;

				shouldProcess = true;
			}
		}

		return shouldProcess;
	}

	@Override
	protected EventBase getListener() {
		return new ThreadPage(item, ThreadFilter.onMarkRead);
	}

	@Override
	protected void onSuccess() {
		SyncThreadTask task;

		task = new SyncThreadTask(item, null);
		// The follow-up sync is given no callback.
		AccountManager.SyncScheduler.schedule(task);
	}
}
