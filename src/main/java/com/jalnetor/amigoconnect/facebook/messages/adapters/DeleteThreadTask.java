/*
 * Background step of message deletion, started by DeleteConfirmHandler after the row has already
 * left the screen. It looks the message up in the PendingMessageQueue and, only when it is found
 * there, deletes it from the message store, removes it from the sorter's record of its thread, and
 * schedules a redraw on the activity through NotifyAdapterTask.
 */
package com.jalnetor.amigoconnect.facebook.messages.adapters;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.messages.MessageStore;
import com.jalnetor.amigoconnect.facebook.deferred.PendingMessageQueue;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.commons.inject.Injector;

class DeleteThreadTask implements Runnable {

	final DeleteConfirmHandler parent;
	private final ChatMessage thread;

	DeleteThreadTask(DeleteConfirmHandler deleteConfirmHandler, ChatMessage thread) {
		parent = deleteConfirmHandler;
		this.thread = thread;
	}

	@Override
	public void run() {
		final ChatMessage queued = Injector.get(PendingMessageQueue.class).findById(thread.objectId);
		// A message that is not in the pending queue stays in storage, and no redraw is scheduled.
		if (queued == null)
			return;
		final MessageStore messages = Database2.ConversationTable.getMessageStore();
		messages.deleteEntity(thread);
		// Update the thread of the deleted message
		messages.getSorter().removeMessage(thread.objectId, thread.getThread().objectId);
		// Re-draw
		parent.owner.adapter.activity.runWhenAlive(new NotifyAdapterTask(this));
	}
}
