/*
 * Opens a confirmation dialog for deleting the message tied to a tapped row, and hands that
 * message to DeleteConfirmHandler to act on the answer.
 */
package com.jalnetor.amigoconnect.facebook.messages.adapters;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.yura.commons.ui.DialogHelper;

class DeleteClickHandler implements View.OnClickListener {

	final MessagesAdapter adapter;

	DeleteClickHandler(MessagesAdapter messagesAdapter) {
		adapter = messagesAdapter;
	}

	@Override
	public void onClick(View v) {
		// The cast fails unless the clicked view's tag holds a ChatMessage; MessagesAdapter tags
		// its row buttons with the message bound to that row.
		ChatMessage thread = (ChatMessage) v.getTag();
		DialogHelper.showMessage( //
		adapter.activity, //
				"Are you sure you want to delete the selected message?", //
				new DeleteConfirmHandler(this, thread));
	}
}
