/*
 * Callback with no arguments for signalling that some work has finished.
 */
package com.jalnetor.amigoconnect.facebook.event.listeners;

public interface DoneListener {

	void onDone();
}
