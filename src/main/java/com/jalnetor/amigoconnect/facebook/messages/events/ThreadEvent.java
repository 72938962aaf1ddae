/*
 * ActionEvent carrying a single ChatMessage, held in the field named thread, to whatever handles
 * the action.
 */
package com.jalnetor.amigoconnect.facebook.messages.events;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.sync.event.ActionEvent;

public class ThreadEvent extends ActionEvent {
	public final ChatMessage thread;

	public ThreadEvent(ChatMessage thread) {
		this.thread = thread;
	}
}
