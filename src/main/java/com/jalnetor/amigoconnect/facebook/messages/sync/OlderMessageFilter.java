package com.jalnetor.amigoconnect.facebook.messages.sync;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.yura.commons.callbacks.Filter;

import java.util.List;

class OlderMessageFilter implements Filter<ChatMessage> {

	final ThreadSyncTask task;
	private final long cutoff;
	private final List matches;

	OlderMessageFilter(ThreadSyncTask task, long cutoff, List matches) {
		this.task = task;
		this.cutoff = cutoff;
		this.matches = matches;
	}

	@Override
	public boolean matches(ChatMessage chatMessage) {
		// Messages dated strictly before cutoff match and are also collected into the supplied
		// list.
		boolean tooOld = chatMessage.date.getTime() < cutoff;
		if (tooOld) {
			matches.add(chatMessage);
		}
		return tooOld;
	}

}
