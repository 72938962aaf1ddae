package com.jalnetor.amigoconnect.facebook.login.activity;

import android.view.View;

/**
 * Starts the login on the owning FaceLoginActivity.
 */
class FaceLoginStartAction implements View.OnClickListener {
	final FaceLoginActivity activity;

	FaceLoginStartAction(FaceLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startLogin();
	}
}
