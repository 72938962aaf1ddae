/*
 * Event naming a MessageThread and the ThreadFilter for a page of it. The boolean constructor maps
 * true to ThreadFilter.older and false to ThreadFilter.notOlder. unreadCount is the only mutable
 * field; it starts at 0 and is set after construction. toString prints the thread, filter and
 * count after the base text.
 */
package com.jalnetor.amigoconnect.facebook.messages.events;

import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.model.options.ThreadFilter;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;

public class ThreadPage extends EventBase {
	public final MessageThread thread;
	public final ThreadFilter filter;
	public int unreadCount;

	public ThreadPage(MessageThread thread, boolean fromBack) {
		this.thread = thread;
		this.filter = fromBack ? ThreadFilter.older : ThreadFilter.notOlder;
	}

	public ThreadPage(MessageThread thread, ThreadFilter filter) {
		this.thread = thread;
		this.filter = filter;
	}

	@Override
	public String toString() {
		return String.format("%s. Thread: %s. Type: %s. Unread: %d", super.toString(), thread, filter, unreadCount);
	}
}
