/*
 * Database task that zeroes the unread and unseen counts of every stored conversation thread. It
 * then posts a MarkSeenThreadList event with the threads and saves them back.
 */
package com.jalnetor.amigoconnect.debug2;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.messages.events.MarkSeenThreadList;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;

import java.util.Collection;
import java.util.List;

class ResetThreadFlagsTask extends BaseTask {

	final ThreadsDebugPage owner;

	ResetThreadFlagsTask(ThreadsDebugPage owner) {
		this.owner = owner;
	}

	@Override
	protected void execute() throws Exception {
		List<MessageThread> threads = Database2.conversations.loadAll();
		for (MessageThread thread : threads) {
			thread.unreadCount = 0;
			thread.unseenCount = 0;
		}

		// An empty table skips both steps. The event goes out before saveAll, so receivers see the
		// zeroed counts before they are written.
		if (!threads.isEmpty()) {
			new MarkSeenThreadList(threads).post();
			Database2.conversations.saveAll((Collection) threads);
		}
	}
}
