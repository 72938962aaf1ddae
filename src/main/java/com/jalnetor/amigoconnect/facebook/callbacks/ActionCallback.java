package com.jalnetor.amigoconnect.facebook.callbacks;

/**
 * Work that stops while the network is lost and starts again when it is back.
 */
public interface ActionCallback {

	void start();

	void stop();
}
