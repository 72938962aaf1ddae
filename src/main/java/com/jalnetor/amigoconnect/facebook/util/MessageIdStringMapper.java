/*
 * Converter turning a ChatMessage's getPosition() value into its decimal string; for example 42
 * becomes "42".
 */
package com.jalnetor.amigoconnect.facebook.util;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.elmelia.Converter;

class MessageIdStringMapper implements Converter<ChatMessage, String> {
	@Override
	public String convert(ChatMessage from) {
		return new StringBuilder(String.valueOf(from.getPosition()))
				.toString();
	}
}
