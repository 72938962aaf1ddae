package com.jalnetor.amigoconnect.facebook.sync.event;

/**
 * A new unread count for one dashboard section; type is the section index.
 */
public class UnreadCountEvent extends EventBase {
	public final int count;
	public final int type;

	public UnreadCountEvent(int count, int type) {
		this.count = count;
		this.type = type;
	}

	@Override
	public String toString() {
		return String.format("%s: %d. Type: %d", super.toString(), count, type);
	}
}
