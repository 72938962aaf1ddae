/*
 * Base of all sync events. post hands the event to SyncScheduler.events through dispatchEvent.
 * toString gives the event's type name, which subclasses extend.
 */
package com.jalnetor.amigoconnect.facebook.sync.event;

import com.jalnetor.amigoconnect.app.sync.SyncScheduler;
import com.jalnetor.yura.commons.util.TypeUtils;

public abstract class EventBase {
	public void post() {
		SyncScheduler.events.dispatchEvent(this);
	}

	@Override
	public String toString() {
		return TypeUtils.getTypeName(this);
	}
}
