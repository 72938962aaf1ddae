/*
 * Boxes the thread's id into an Integer for Converter callers; a null thread throws
 * NullPointerException.
 */
package com.jalnetor.amigoconnect.facebook.util;

import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.elmelia.Converter;

/**
 * Returns the thread's row id.
 */
class MessageIntIdMapper implements Converter<MessageThread, Integer> {
	@Override
	public Integer convert(MessageThread from) {
		return from.id;
	}
}
