/*
 * An event carrying a list of typed objects. getItems passes that list through Lists.copyOf on
 * each call rather than returning the field. toString reports only the item count.
 */
package com.jalnetor.amigoconnect.facebook.sync.event;

import com.jalnetor.amigoconnect.facebook.content.TypedObject;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public abstract class ItemsEvent<T extends TypedObject> extends EventBase {
	private final List<T> items;

	public ItemsEvent(List<T> aItems) {
		items = aItems;
	}

	public List<T> getItems() {
		return Lists.copyOf(items);
	}

	@Override
	public String toString() {
		return String.format("%s. Items: %d", super.toString(), CollectionUtils.getSize(items));
	}
}
