package com.jalnetor.amigoconnect.facebook.messages.sync;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.yura.commons.callbacks.Filter;

class PendingMessageFilter implements Filter<ChatMessage> {

	final ThreadSyncTask task;

	PendingMessageFilter(ThreadSyncTask task) {
		this.task = task;
	}

	@Override
	public boolean matches(ChatMessage chatMessage) {
		// Status 0 marks a pending message; every other status is left out.
		boolean isPending = chatMessage.status == 0;
		return isPending;
	}

}
