package com.jalnetor.amigoconnect.facebook.sync.listeners;

import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;

/**
 * A screen that app events are dispatched to, and that can reload its data.
 */
public interface AppEventListener {

	/**
	 * May be called off the UI thread.
	 */
	void dispatchAppEvent(EventBase event);

	void refresh();

	/**
	 * True while the screen has no data yet and must load it.
	 */
	boolean isLoading();
}
