/*
 * Clears the unseen count on a batch of threads in the conversation table and posts a
 * MarkSeenThreadList event for them.
 */
package com.jalnetor.amigoconnect.facebook.messages.sync.tasks;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.tasks.items.ItemListTask;
import com.jalnetor.amigoconnect.facebook.messages.events.MarkSeenThreadList;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;

import java.util.List;

public class MarkThreadsReadTask extends ItemListTask<MessageThread> {

	public MarkThreadsReadTask(List<MessageThread> cloned) {
		super(cloned);
	}

	@Override
	protected boolean shouldProcess(List<MessageThread> list) {
		boolean result = false;

		if (list != null)
			for (MessageThread old : list) {
				// Only threads with unseen messages are changed and have their objectIds recorded.
				// A null list, or one with no unseen counts, returns false; unseen counts of 0, 3,
				// 0 zero the second thread and return true.
				if (!(old.unseenCount > 0))
					continue;

				old.unseenCount = 0;
				result = true;
				items.updatedIds.add(old.objectId);
			}

		return result;
	}

	@Override
	protected EventBase getListener() {
		return new MarkSeenThreadList(items.values, true);
	}

	@Override
	protected BaseRepository<MessageThread> getStore() {
		return Database2.conversationTable;
	}
}
