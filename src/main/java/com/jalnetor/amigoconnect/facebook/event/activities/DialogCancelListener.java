/*
 * Runs when the user cancels an add-event progress dialog. It removes the dialog from the screen's
 * pending map under that map's lock, so the finished task's result is ignored.
 */
package com.jalnetor.amigoconnect.facebook.event.activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	DialogCancelListener(EventAddActivity activity) {
		this.activity = activity;
	}

	final EventAddActivity	activity;

	@Override
	public void onCancel(DialogInterface dialog) {
		synchronized (activity.pendingDialogs) {
			activity.pendingDialogs.remove(dialog);
		}
	}
}
