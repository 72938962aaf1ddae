/*
 * Receives the parsed code, stores it in the session, closes the dialog and counts down the latch
 * that authenticate waits on.
 */
package com.jalnetor.gdrive.auth.dialog;

import com.jalnetor.commons.functions.Callback;

class CodeCallback implements Callback<String> {
	final LoginDialog dialog;

	CodeCallback(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void call(String code) {
		dialog.session.code = code;
		dialog.dismiss();
		// The code is stored first, so authenticate reads it once the latch opens.
		dialog.session.latch.countDown();
	}
}
