/*
 * On reconnection, clears the handler's offline flag, posts an ExceptionEvent with no exception
 * and broadcasts start to ActionCallback listeners.
 */
package com.jalnetor.amigoconnect.facebook.deferred;

import com.jalnetor.amigoconnect.facebook.callbacks.ActionCallback;
import com.jalnetor.amigoconnect.facebook.sync.event.ExceptionEvent;
import com.jalnetor.commons.network.ConnectionRestoredCallback;
import com.jalnetor.yura.commons.util.IoUtils;

class NetworkRestoredListener implements ConnectionRestoredCallback {

	final ApiErrorHandler handler;

	NetworkRestoredListener(ApiErrorHandler apiErrorHandler) {
		handler = apiErrorHandler;
	}

	@Override
	public void onConnectionRestored() {
		handler.offline = false;

		ExceptionEvent ee = new ExceptionEvent(null);
		ee.post();

		// Broadcast after offline is cleared, so listeners reacting to start see isOffline return
		// false.
		IoUtils.getService().broadcast(ActionCallback.class).start();
	}

}
