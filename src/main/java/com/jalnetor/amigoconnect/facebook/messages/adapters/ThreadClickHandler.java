package com.jalnetor.amigoconnect.facebook.messages.adapters;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.deferred.PendingMessageQueue;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.commons.inject.Injector;

class ThreadClickHandler implements View.OnClickListener {

	final MessagesAdapter adapter;

	ThreadClickHandler(MessagesAdapter messagesAdapter) {
		adapter = messagesAdapter;
	}

	@Override
	public void onClick(View v) {
		// The row view's tag holds its ChatMessage.
		ChatMessage m = (ChatMessage) v.getTag();
		final ChatMessage pending = Injector.get(PendingMessageQueue.class).findById(m.objectId);
		// Marks the message as clicked only when it is pending; getClickCount then returns 1,
		// so the row draws grey with a progress bar.
		if (pending != null) {
			adapter.seenIds.put(m.objectId, 1);
			adapter.listener.onThreadOpen(pending, false);
		}
		adapter.notifyDataSetChanged();
	}
}
