/*
 * Builds the authorization URL and opens a LoginDialog for the session on the UI thread; the
 * dialog, not this runnable, later releases the latch that authenticate waits on.
 */
package com.jalnetor.gdrive.auth;

import com.jalnetor.gdrive.auth.dialog.LoginDialog;
import com.jalnetor.a.gdrive.model.auth.AuthSession;
import com.jalnetor.a.gdrive.request.GDriveUtils;

class ShowLoginDialogRunnable implements Runnable {
	private final AuthSession session;
	final GDriveProvider provider;

	ShowLoginDialogRunnable(GDriveProvider provider, AuthSession session) {
		this.provider = provider;
		this.session = session;
	}

	@Override
	public void run() {
		// Show login dialog
		String url = GDriveUtils.buildAuthUrl();
		LoginDialog dialog = new LoginDialog(session, url);
		dialog.show();
	}
}
