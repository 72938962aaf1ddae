package com.jalnetor.amigoconnect.facebook.messages;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;

class SendMessageLauncher implements Runnable {
	final MessageSendListener owner;
	private final ChatMessage thread;
	private final boolean markRead;

	SendMessageLauncher(MessageSendListener aOwner, ChatMessage aThread, boolean aMarkRead) {
		owner = aOwner;
		thread = aThread;
		markRead = aMarkRead;
	}

	@Override
	public void run() {
		// Status 1 is saved before the send is handed to runWhenAlive.
		thread.status = 1;
		thread.save();
		owner.activity.runWhenAlive(new SendMessageRunnable(this, thread, markRead));
	}
}
