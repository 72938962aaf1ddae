package com.jalnetor.amigoconnect.facebook.callbacks.status;

/**
 * Gets the swipe codes of the photo view: 0 for a leftward fling, 1 for a rightward one and 2 for
 * a single tap.
 */
public interface StatusListener {

	void onStatusChanged(int status);
}
