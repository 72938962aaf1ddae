/*
 * Positive-button handler that saves the dialog's current settings object through the dialog's
 * setSettings, persisting the edits.
 */
package com.elmelia.notificationchannels;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
	final NotificationChannelsDialog _ref_owner;

	OkClickListener(NotificationChannelsDialog ref_owner) {
		_ref_owner = ref_owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		_ref_owner.setSettings(_ref_owner.settings);
	}
}
