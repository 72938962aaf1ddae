/*
 * Runs on its own thread after a failed connect, sleeping 60 seconds and then queueing a connect
 * action (code 3) for the chat thread to retry.
 */
package com.jalnetor.amigoconnect.facebook.messages.chat;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.util.TimeUtils;

class ReconnectTask implements Runnable {
	final ChatManager chat;

	ReconnectTask(ChatManager chat) {
		this.chat = chat;
	}

	@Override
	public void run() {
		int interval = 60;
		Track.me("Chat", "Wait before next try: %d s", interval);
		Lists.sleep((int) TimeUtils.secondsToMillis(interval));
		Track.me("Chat", "Connect to server. Try: %d", chat.connectAttempts);
		chat.enqueueAction(3);
	}
}
