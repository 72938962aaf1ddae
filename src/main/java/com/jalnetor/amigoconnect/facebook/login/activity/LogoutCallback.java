package com.jalnetor.amigoconnect.facebook.login.activity;

import android.content.Intent;

import com.jalnetor.yura.commons.callbacks.IntentHandler;

class LogoutCallback implements IntentHandler {
	final FacebookLoginActivity owner;

	LogoutCallback(FacebookLoginActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Intent intent) {
		// LoggingActivity checks only that this key exists, so the value is never read there.
		intent.putExtra("com.jalnetor.amigoconnect.extra.ON_LOGOUT", "login");
	}
}
