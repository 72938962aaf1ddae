/*
 * Listener that forwards every click to LogcatDebugPage.access$2000 for the page given at
 * construction, ignoring which view was clicked.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

class GroupsButtonListener implements View.OnClickListener {

	final LogcatDebugPage page;

	GroupsButtonListener(LogcatDebugPage aPage) {
		page = aPage;
	}

	@Override
	public void onClick(View v) {
		LogcatDebugPage.access$2000(page);
	}

}
