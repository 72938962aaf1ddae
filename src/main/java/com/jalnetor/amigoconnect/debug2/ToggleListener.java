/*
 * Mirrors a checkbox into the logcat debug page settings: it stores the new HTTP log flag first,
 * then switches wire logging on or off to match.
 */
package com.jalnetor.amigoconnect.debug2;

import android.widget.CompoundButton;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;

class ToggleListener implements CompoundButton.OnCheckedChangeListener {
	final LogcatDebugPage owner;

	ToggleListener(LogcatDebugPage owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.settings.setHttpLogsEnabled(isChecked);

		if (isChecked) {
			FacebookUtils.enableWireLogging();
		} else {
			FacebookUtils.disableWireLogging();
		}
	}
}
