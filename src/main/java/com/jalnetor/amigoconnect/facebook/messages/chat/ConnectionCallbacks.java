/*
 * Callbacks registered with the connectivity monitor by ChatManager: stop drops the XMPP
 * connection, and start asks the manager to reconnect when chat is wanted.
 */
package com.jalnetor.amigoconnect.facebook.messages.chat;

import com.jalnetor.amigoconnect.facebook.callbacks.ActionCallback;

class ConnectionCallbacks implements ActionCallback {
	private final ChatManager chat;

	ConnectionCallbacks(ChatManager chat) {
		this.chat = chat;
	}

	@Override
	public void stop() {
		if (chat.connection != null) {
			chat.connection.disconnect();
		}
	}

	@Override
	public void start() {
		chat.onConnectionRestored();
	}
}
