/*
 * Carries the visibility and event captured by NetworkBar.handleEvent, so each run applies the
 * state that triggered it.
 */
package com.jalnetor.amigoconnect.facebook.bars;

import static com.jalnetor.yura.commons.util.ViewUtils.setVisibleOrGone;

import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.sync.event.ExceptionEvent;
import com.jalnetor.commons.inject.Injector;

/**
 * Applies one visibility change to the network bar, posted through activity.runWhenAlive.
 */
class NetworkBarUpdate implements Runnable {

	final NetworkBar owner;
	private final boolean visible;
	private final ExceptionEvent event;

	NetworkBarUpdate(NetworkBar owner, boolean visible, ExceptionEvent event) {
		this.owner = owner;
		this.visible = visible;
		this.event = event;
	}

	@Override
	public void run() {
		if (visible) {
			// ApiErrorHandler may map the exception to a network error; when it returns null, the
			// raw exception's message is shown.
			Exception networkError = Injector.get(ApiErrorHandler.class).toNetworkError(event.exception);
			networkError = networkError != null ? networkError : event.exception;
			owner.views.text.setText(networkError.getMessage());
		}
		// When hiding, the previous message is left in place and only the bar is set to gone.
		setVisibleOrGone(owner.views.bar, visible);
	}
}
