/*
 * On connection loss, marks the handler offline, posts the unknown-host message as an
 * ExceptionEvent and broadcasts stop to ActionCallback listeners.
 */
package com.jalnetor.amigoconnect.facebook.deferred;

import com.jalnetor.amigoconnect.facebook.callbacks.ActionCallback;
import com.jalnetor.amigoconnect.facebook.error.ApiParseException;
import com.jalnetor.amigoconnect.facebook.sync.event.ExceptionEvent;
import com.jalnetor.commons.network.ConnectionLostCallback;
import com.jalnetor.yura.commons.util.IoUtils;

import java.net.UnknownHostException;

class NetworkLostListener implements ConnectionLostCallback {

	final ApiErrorHandler handler;

	NetworkLostListener(ApiErrorHandler apiErrorHandler) {
		handler = apiErrorHandler;
	}

	@Override
	public void onConnectionLost() {
		// A bare UnknownHostException classifies as 1, so this always yields the http_unknown_host
		// text.
		ApiParseException networkError = handler.toNetworkError(new UnknownHostException());

		handler.offline = true;

		ExceptionEvent ee = new ExceptionEvent(networkError);
		ee.post();

		IoUtils.getService().broadcast(ActionCallback.class).stop();
	}

}
