package com.jalnetor.commons.events;

import com.elmelia.events.SubscriptionOwner;

/**
 * The app bus (commons.inject.Bus) as the speller's spans use it.
 */
public interface ListenerBus {

	void register(SubscriptionOwner owner, Object listener);

	/** An object of type that passes each call on to the registered listeners of type. */
	<T> T getDispatcher(Class<T> type);
}
