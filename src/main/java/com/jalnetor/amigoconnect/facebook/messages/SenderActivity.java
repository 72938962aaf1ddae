package com.jalnetor.amigoconnect.facebook.messages;

import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.facebook.callbacks.Loader;

public abstract class SenderActivity extends ActivityWithClickableSpan implements Loader {
	/**
	 * isReady is always true for every sender activity.
	 */
	@Override
	public boolean isReady() {
		return true;
	}
}
