/*
 * Redraws the messages adapter after DeleteThreadTask finishes, reaching it through the chain of
 * parent handlers.
 */
package com.jalnetor.amigoconnect.facebook.messages.adapters;

class NotifyAdapterTask implements Runnable {

	final DeleteThreadTask parent;

	NotifyAdapterTask(DeleteThreadTask deleteThreadTask) {
		parent = deleteThreadTask;
	}

	@Override
	public void run() {
		parent.parent.owner.adapter.notifyDataSetChanged();
	}
}
