/*
 * Passes the selected spinner position to the dialog's applyMode, so the spinner positions must
 * follow the dialog's mode constants; clearing the selection does nothing.
 */
package com.elmelia.notificationchannels;

import android.view.View;
import android.widget.AdapterView;

class ModeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final NotificationChannelsDialog _ref_owner;

	ModeSpinnerListener(NotificationChannelsDialog ref_owner) {
		_ref_owner = ref_owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		_ref_owner.applyMode(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
