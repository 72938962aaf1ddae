/*
 * Puts a user's name into an intent under the USER_NAME extra key; UserActivity.start hands one to
 * ActivityLauncher.
 */
package com.jalnetor.amigoconnect.facebook.user.activities;

import android.content.Intent;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.yura.commons.callbacks.IntentHandler;

class UserNameExtra implements IntentHandler {
	private final FacebookUser user;

	UserNameExtra(FacebookUser user) {
		this.user = user;
	}

	@Override
	public void handle(Intent intent) {
		intent.putExtra("com.jalnetor.amigoconnect.extra.USER_NAME", user.name);
	}
}
