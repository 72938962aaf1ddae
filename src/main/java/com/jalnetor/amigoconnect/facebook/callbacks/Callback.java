package com.jalnetor.amigoconnect.facebook.callbacks;

/**
 * Run when the alarm wakes the app.
 */
public interface Callback {

	void execute();
}
