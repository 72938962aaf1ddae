package com.jalnetor.amigoconnect.debug2;

import android.widget.CompoundButton;

/**
 * Copies the checkbox state into the page settings as the profile sync option.
 */
class GroupsCheckListenerC implements CompoundButton.OnCheckedChangeListener {

	final LogcatDebugPage page;

	GroupsCheckListenerC(LogcatDebugPage aPage) {
		page = aPage;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		page.settings.setProfileSyncEnabled(isChecked);
	}

}
