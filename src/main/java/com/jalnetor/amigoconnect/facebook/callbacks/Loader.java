package com.jalnetor.amigoconnect.facebook.callbacks;

/**
 * The screen that sends what the compose pages write.
 */
public interface Loader {

	boolean isReady();

	void sendMessage(String text);
}
