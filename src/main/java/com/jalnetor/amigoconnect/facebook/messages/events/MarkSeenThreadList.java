/*
 * Thread-list event with a markSeen flag, which the one-argument constructor sets to false;
 * toString appends the flag to the base text.
 */
package com.jalnetor.amigoconnect.facebook.messages.events;

import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;

import java.util.List;

public class MarkSeenThreadList extends ThreadListBase {

	public final boolean markSeen;

	public MarkSeenThreadList(List<MessageThread> threads) {
		this(threads, false);
	}

	public MarkSeenThreadList(List<MessageThread> threads, boolean markSeen) {
		super(threads);
		this.markSeen = markSeen;
	}

	@Override
	public String toString() {
		return String.format("%s. onMarkSeen: %b", super.toString(), markSeen);
	}
}
