package com.jalnetor.amigoconnect.facebook.messages;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.sync.SendMessageTask;

class SendMessageRunnable implements Runnable {

	final SendMessageLauncher launcher;
	private final ChatMessage message;
	private final boolean persist;

	SendMessageRunnable(SendMessageLauncher launcher, ChatMessage message, boolean persist) {
		this.launcher = launcher;
		this.message = message;
		this.persist = persist;
	}

	@Override
	public void run() {
		SendMessageTask task = new SendMessageTask(message, launcher.owner.activity);
		// The flag is set after construction because the task's constructor does not take it.
		task.persist = persist;
		launcher.owner.activity.runTask(task);
	}

}
