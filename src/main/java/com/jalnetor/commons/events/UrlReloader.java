package com.jalnetor.commons.events;

import com.elmelia.events.SubscriptionOwner;

/**
 * The app bus (commons.inject.Bus) as dialogs and ad targeting subscribe to it.
 */
public interface UrlReloader {

	void subscribe(SubscriptionOwner owner, Object listener);
}
