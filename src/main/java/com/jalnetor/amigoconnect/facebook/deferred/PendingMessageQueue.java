/*
 * A FIFO of chat messages waiting to be sent, guarded by this object's lock, filled from the
 * database's pending messages when constructed and kept free of duplicate objectIds on enqueue.
 * dequeue hands the head to the sender after setting its status to 1, saving it and posting the
 * change.
 */
package com.jalnetor.amigoconnect.facebook.deferred;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadMessageEvent;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class PendingMessageQueue {

	private List<ChatMessage> pendingMessages;

	public PendingMessageQueue() {
		pendingMessages = Lists.newList();

		pendingMessages = Database2.instance.getConversationTable().getMessageStore().findPending();
		Track.me("Background", "Pending messages count: %d", pendingMessages.size());
	}

	public synchronized void enqueue(ChatMessage message) {
		// The first enqueue creates the queue, which has already loaded this saved message.
		if (findById(message.objectId) == null) {
			pendingMessages.add(message);
		}
	}

	/**
	 * Only the removal runs under the lock; saving and posting the ThreadMessageEvent happen
	 * outside it, and an empty queue returns null without either.
	 */
	public ChatMessage dequeue() {
		ChatMessage dequeued;

		synchronized (this) {
			if (pendingMessages.isEmpty()) {
				dequeued = null;
			} else {
				dequeued = pendingMessages.remove(0);
			}
		}

		if (dequeued != null) {
			dequeued.status = 1;
			dequeued.save();
			new ThreadMessageEvent(dequeued).post();
		}

		return dequeued;
	}

	public synchronized ChatMessage findById(String clientDataId) {
		return FacebookListUtils.findByObjectId(pendingMessages, clientDataId);
	}

}
