package com.elmelia.events;

import java.util.ArrayList;
import java.util.List;

/**
 * Token a listener is registered under on the app bus: the registration lasts while the object
 * holding this token keeps it. The EventLock, EventOwner, ListenerOwner and Subscriptions tokens
 * are this class too.
 */
public class SubscriptionOwner {
	/** What is registered under this token; the bus itself holds the token only weakly. */
	public final List<Object> listeners = new ArrayList<Object>();
}
