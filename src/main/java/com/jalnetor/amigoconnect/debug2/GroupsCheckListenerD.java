package com.jalnetor.amigoconnect.debug2;

import android.widget.CompoundButton;

/**
 * Copies the checkbox state into the page settings as the event sync option.
 */
class GroupsCheckListenerD implements CompoundButton.OnCheckedChangeListener {

	final LogcatDebugPage page;

	GroupsCheckListenerD(LogcatDebugPage aPage) {
		page = aPage;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		page.settings.setEventSyncEnabled(isChecked);
	}

}
