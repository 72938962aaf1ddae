/*
 * Handles taps on the inbox list. A tap on the extra row after the loaded threads starts another
 * thread load, and a tap on a thread opens the message screen at that thread's index.
 */
package com.jalnetor.amigoconnect.facebook.messages;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.sync.ThreadsLoadTask;

import java.util.List;

class InboxItemClickListener implements AdapterView.OnItemClickListener {

	final InboxActivity activity;

	InboxItemClickListener(InboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<MessageThread> items = activity.threadAdapter.getItems();
		MessageThread thread = (MessageThread) activity.adapter.getItem(position);
		// A null item, or a position equal to the thread count, means the extra row: with three
		// threads, position 3.
		if (thread == null || items.size() == position) {
			// Load more was clicked
			ThreadsLoadTask task = new ThreadsLoadTask(items, activity, true);
			activity.runTask(task);
		} else {
			// Thread was clicked
			int index = items.indexOf(thread);
			MessagesActivity.open(items, index, activity);
		}
	}

}
