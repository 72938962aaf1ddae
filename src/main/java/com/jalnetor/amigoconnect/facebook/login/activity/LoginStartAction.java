package com.jalnetor.amigoconnect.facebook.login.activity;

import android.view.View;

/**
 * Starts the login on the owning FacebookLoginActivity.
 */
class LoginStartAction implements View.OnClickListener {
	final FacebookLoginActivity activity;

	LoginStartAction(FacebookLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startLogin();
	}
}
