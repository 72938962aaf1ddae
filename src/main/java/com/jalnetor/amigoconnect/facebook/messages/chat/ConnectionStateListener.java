/*
 * Listens to the Smack connection, logging its close and reconnection events. When the connection
 * closes on an error, it also calls disconnect on the manager's current connection. It is attached
 * once per connection in openConnection.
 */
package com.jalnetor.amigoconnect.facebook.messages.chat;

import com.jalnetor.commons.diagnostic.Track;

import org.jivesoftware.smack.ConnectionListener;

class ConnectionStateListener implements ConnectionListener {
	final ChatManager chat;

	ConnectionStateListener(ChatManager chat) {
		this.chat = chat;
	}

	@Override
	public void reconnectionSuccessful() {
		Track.me("Chat", "Reconnection successful");
	}

	@Override
	public void reconnectionFailed(Exception result) {
		Track.me("Chat", "Reconnection failed: %s", result);
	}

	@Override
	public void reconnectingIn(int time) {
		Track.me("Chat", "Reconnection in: %d sec", time);
	}

	@Override
	public void connectionClosedOnError(Exception result) {
		Track.me("Chat", "Connection closed on error: %s", result);
		if (chat.connection != null) {
			chat.connection.disconnect();
		}
	}

	@Override
	public void connectionClosed() {
		Track.me("Chat", "Connection closed");
	}
}
