/*
 * Adds the extras that StartActivity sends with the WallActivity launch: EXTRA_IS_FEED holds the
 * string "feed" and EXTRA_DISABLE_TABS holds true. Readers must fetch the first extra as a string.
 */
package com.jalnetor.amigoconnect.facebook.activity.start;

import android.content.Intent;

import com.jalnetor.yura.commons.callbacks.IntentHandler;

class FeedIntentSetter implements IntentHandler {

	// Creators

	FeedIntentSetter(StartActivity activity) {
		this.activity = activity;
	}

	// Properties

	final StartActivity activity;

	// IntentHandler

	@Override
	public void handle(Intent intent) {
		intent.putExtra("com.jalnetor.amigoconnect.extra.EXTRA_IS_FEED", "feed");
		intent.putExtra("com.jalnetor.amigoconnect.extra.EXTRA_DISABLE_TABS", true);
	}
}
