/*
 * Abstract base for events carrying a list of MessageThread items, which it passes straight to
 * ItemsEvent.
 */
package com.jalnetor.amigoconnect.facebook.messages.events;

import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.sync.event.ItemsEvent;

import java.util.List;

public abstract class ThreadListBase extends ItemsEvent<MessageThread> {

	public ThreadListBase(List<MessageThread> items) {
		super(items);
	}
}
