/*
 * An ItemEvent whose payload is a list of numbered items, with an index that defaults to 0. In
 * toString the list is described by its size, not its contents.
 */
package com.jalnetor.amigoconnect.facebook.sync.event;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public abstract class ItemListEvent<T extends FacebookNumberedItem, T1 extends BaseObject> extends ItemEvent<List<T>, T1> {
	public final int index;

	public ItemListEvent(String aFid, List<T> aItems) {
		this(aFid, aItems, 0);
	}

	public ItemListEvent(String aFid, List<T> aItems, int aIndex) {
		super(aFid, aItems);
		index = aIndex;
	}

	protected Object describeList(List<T> aItems) {
		// A list of three items is described as 3.
		int n = CollectionUtils.getSize(aItems);
		return n;
	}

	@Override
	protected Object describeItem(List<T> aItems) {
		return describeList(aItems);
	}
}
