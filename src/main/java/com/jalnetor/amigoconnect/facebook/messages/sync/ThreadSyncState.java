/*
 * Holds per-thread sync data: the thread, the owning ThreadSyncTask, and messages grouped under
 * string keys in a map that starts empty.
 */
package com.jalnetor.amigoconnect.facebook.messages.sync;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreadSyncState {
	public MessageThread thread;
	final ThreadSyncTask owner;
	public Map<String, List<ChatMessage>> messagesByKey;

	public ThreadSyncState(ThreadSyncTask owner) {
		this.owner = owner;
		messagesByKey = new HashMap<String, List<ChatMessage>>();
	}
}
