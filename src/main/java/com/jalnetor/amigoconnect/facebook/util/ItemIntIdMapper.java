/*
 * Boxes the id as an Integer; from must not be null.
 */
package com.jalnetor.amigoconnect.facebook.util;

import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;
import com.elmelia.Converter;

/**
 * Returns the item's row id.
 */
class ItemIntIdMapper implements Converter<FacebookNumberedItem, Integer> {
	@Override
	public Integer convert(FacebookNumberedItem from) {
		return from.id;
	}
}
