package com.jalnetor.amigoconnect.facebook.messages;

import com.jalnetor.amigoconnect.facebook.messages.listeners.ThreadOpenListener;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.commons.threading.Threads;

class MessageSendListener implements ThreadOpenListener {

	final MessagesActivity activity;

	MessageSendListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onThreadOpen(ChatMessage chatMessage, boolean persist) {
		// Sending is handed to a background thread, so this callback returns at once.
		Threads.start(new SendMessageLauncher(this, chatMessage, persist));
	}

}
