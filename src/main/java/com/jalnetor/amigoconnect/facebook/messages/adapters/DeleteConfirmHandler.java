/*
 * Acts on the answer to the delete dialog. On the positive button it drops the message from the
 * adapter's list and redraws at once, then starts a DeleteThreadTask on another thread to remove
 * the message from storage.
 */
package com.jalnetor.amigoconnect.facebook.messages.adapters;

import android.content.DialogInterface;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.commons.threading.Threads;

class DeleteConfirmHandler implements DialogInterface.OnClickListener {

	final DeleteClickHandler owner;
	private final ChatMessage thread;

	DeleteConfirmHandler(DeleteClickHandler deleteClickHandler, ChatMessage thread) {
		owner = deleteClickHandler;
		this.thread = thread;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button leaves both the list and storage untouched.
		if (which != DialogInterface.BUTTON_POSITIVE)
			return;
		FacebookListUtils.removeByObjectId(owner.adapter.threadList.pendingMessages, thread.objectId);
		owner.adapter.notifyDataSetChanged();
		Threads.start(new DeleteThreadTask(this, thread));
	}
}
