/*
 * Concrete thread-list event holding only the MessageThread list it passes up.
 */
package com.jalnetor.amigoconnect.facebook.messages.events;

import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;

import java.util.List;

public class ThreadListResult extends ThreadListBase {

	public ThreadListResult(List<MessageThread> threads) {
		super(threads);
	}
}
