package com.jalnetor.commons.app;

import com.elmelia.events.SubscriptionOwner;

/**
 * The app bus (commons.inject.Bus) as IoUtils.getService hands it out.
 */
public interface AppService {

	void register(SubscriptionOwner owner, Object listener);

	/** An object of type that passes each call on to the registered listeners of type. */
	<T> T getListener(Class<T> type);

	<T> T broadcast(Class<T> type);
}
