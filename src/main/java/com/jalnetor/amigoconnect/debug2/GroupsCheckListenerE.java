/*
 * Stores the new checkbox state as the page's log-tracks setting, then passes the same state to
 * DebugUtils.initTracking so it takes effect immediately.
 */
package com.jalnetor.amigoconnect.debug2;

import android.widget.CompoundButton;

import com.jalnetor.amigoconnect.debug.DebugUtils;

class GroupsCheckListenerE implements CompoundButton.OnCheckedChangeListener {

	final LogcatDebugPage page;

	GroupsCheckListenerE(LogcatDebugPage aPage) {
		page = aPage;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		page.settings.setLogTracksEnabled(isChecked);
		DebugUtils.initTracking(isChecked);
	}

}
