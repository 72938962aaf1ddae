/*
 * Listener for the logout confirmation dialog: only the positive button ends the session, and any
 * other button does nothing.
 */
package com.jalnetor.amigoconnect.activity;

import android.content.DialogInterface;

import com.jalnetor.amigoconnect.facebook.login.FacebookSession;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final ActivityWithProgress activity;

	LogoutClickListener(ActivityWithProgress ActivityWithProgress) {
		this.activity = ActivityWithProgress;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			FacebookSession.logout(activity);
	}
}
