package com.jalnetor.amigoconnect.facebook.login.activity;

import android.os.Bundle;

import com.jalnetor.yura.commons.ui.Toaster;

class FaceLoginCallback implements com.b.a.c {
	final FaceLoginActivity activity;

	FaceLoginCallback(FaceLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.b.a.h error) {
		showError(error);
	}

	@Override
	public void a(com.b.a.g error) {
		showError(error);
	}

	@Override
	public void a(Bundle values) {
	}

	@Override
	public void a() {
		activity.showWebView(false);
	}

	/**
	 * Shows the message as a toast, then takes the cancel path, which hides the web view.
	 */
	private void showError(Exception error) {
		Toaster.showToast(error.getMessage());
		a();
	}
}
