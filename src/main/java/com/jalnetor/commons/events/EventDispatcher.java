package com.jalnetor.commons.events;

import com.elmelia.events.SubscriptionOwner;

/**
 * The app bus (commons.inject.Bus) as the chat error bar listens on it.
 */
public interface EventDispatcher {

	void addListener(SubscriptionOwner owner, Object listener);
}
