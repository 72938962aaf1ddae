/*
 * Callback for opening a message; ThreadClickHandler calls it with the pending message and false.
 */
package com.jalnetor.amigoconnect.facebook.messages.listeners;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;

public interface ThreadOpenListener {
	public void onThreadOpen(ChatMessage selected, boolean b);
}
