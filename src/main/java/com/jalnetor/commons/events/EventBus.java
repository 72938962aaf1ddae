package com.jalnetor.commons.events;

import com.elmelia.events.SubscriptionOwner;

/**
 * The app bus (commons.inject.Bus) as ApiErrorHandler and DeferredDelivery subscribe to it.
 */
public interface EventBus {

	/** Registers listener for every interface it implements while owner is reachable. */
	void subscribe(SubscriptionOwner owner, Object listener);
}
