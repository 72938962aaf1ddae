/*
 * Converter yielding a NamedObject's objectId, which may be null; from itself must not be null.
 */
package com.jalnetor.amigoconnect.facebook.util;

import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.elmelia.Converter;

class ItemNameMapper implements Converter<NamedObject, String> {
	@Override
	public String convert(NamedObject from) {
		return from.objectId;
	}
}
