/*
 * Sends a change of any channel checkbox back to the dialog's saveSettings, which copies all four
 * boxes into the dialog's settings.
 */
package com.elmelia.notificationchannels;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final NotificationChannelsDialog _ref_owner;

	CheckChangeListener(NotificationChannelsDialog ref_owner) {
		_ref_owner = ref_owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		_ref_owner.saveSettings();
	}
}
