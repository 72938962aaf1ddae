package com.jalnetor.amigoconnect.debug2;

import android.widget.CompoundButton;

/**
 * Copies the checkbox state into the page settings as the group sync option.
 */
class GroupsCheckListenerF implements CompoundButton.OnCheckedChangeListener {

	final LogcatDebugPage page;

	GroupsCheckListenerF(LogcatDebugPage aPage) {
		page = aPage;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		page.settings.setGroupSyncEnabled(isChecked);
	}

}
