/*
 * Runs ChatManager's action loop on the thread that startChatThread starts.
 */
package com.jalnetor.amigoconnect.facebook.messages.chat;

class ChatLoopRunnable implements Runnable {
	private final ChatManager chat;

	ChatLoopRunnable(ChatManager chat) {
		this.chat = chat;
	}

	@Override
	public void run() {
		chat.chatLoop();
	}
}
