/*
 * Selects the last row of the adapter's list, which moves the list to its end;
 * MessagesAdapter.refresh posts it.
 */
package com.jalnetor.amigoconnect.facebook.messages.adapters;

class ScrollToEndTask implements Runnable {

	final MessagesAdapter adapter;

	ScrollToEndTask(MessagesAdapter messagesAdapter) {
		adapter = messagesAdapter;
	}

	@Override
	public void run() {
		adapter.listView.setSelection(adapter.getCount() - 1);
	}
}
