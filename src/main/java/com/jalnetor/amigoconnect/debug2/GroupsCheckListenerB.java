package com.jalnetor.amigoconnect.debug2;

import android.widget.CompoundButton;

/**
 * Copies the checkbox state into the page settings as the album sync option.
 */
class GroupsCheckListenerB implements CompoundButton.OnCheckedChangeListener {

	final LogcatDebugPage page;

	GroupsCheckListenerB(LogcatDebugPage aPage) {
		page = aPage;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		page.settings.setAlbumSyncEnabled(isChecked);
	}

}
