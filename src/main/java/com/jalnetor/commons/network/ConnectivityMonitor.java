package com.jalnetor.commons.network;

import com.elmelia.events.SubscriptionOwner;

/**
 * The app bus (commons.inject.Bus) as ChatManager registers its connection callbacks.
 */
public interface ConnectivityMonitor {

	void register(SubscriptionOwner owner, Object listener);
}
