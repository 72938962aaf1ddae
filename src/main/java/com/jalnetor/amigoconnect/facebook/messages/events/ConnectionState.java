/*
 * Event carrying whether a connection is up; toString appends that flag to the base event text.
 */
package com.jalnetor.amigoconnect.facebook.messages.events;

import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;

public class ConnectionState extends EventBase {
	public final boolean connected;

	public ConnectionState(boolean connected) {
		this.connected = connected;
	}

	@Override
	public String toString() {
		return String.format("%s. Connected: %b", super.toString(), connected);
	}
}
