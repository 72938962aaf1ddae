/*
 * SimpleEvent that holds one ChatMessage in its thread field and adds no other behaviour.
 */
package com.jalnetor.amigoconnect.facebook.messages.events;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.sync.event.SimpleEvent;

public class ThreadMessageEvent extends SimpleEvent {

	public final ChatMessage thread;

	public ThreadMessageEvent(ChatMessage thread) {
		this.thread = thread;
	}
}
