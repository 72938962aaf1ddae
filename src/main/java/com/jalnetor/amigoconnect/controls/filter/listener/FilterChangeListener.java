package com.jalnetor.amigoconnect.controls.filter.listener;

/**
 * Told what the user types into a FilterLayout, and when the user closes it.
 */
public interface FilterChangeListener {

	/**
	 * The whole filter text after each change; empty when cleared.
	 */
	void onFilterChanged(String text);

	void onFilterClosed();
}
