package com.jalnetor.amigoconnect.facebook.sync.listener;

import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;

/**
 * Registered on the EventDispatcher; gets every posted event.
 */
public interface EventListener {

	void onEvent(EventBase event);
}
