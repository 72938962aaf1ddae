/*
 * An event keyed by an object id (fid) and carrying a payload. handleMatch calls onMatch only when
 * the given object's objectId equals fid, and then returns true. handleList first looks up fid in
 * a list and then applies the same test. Subclasses define onMatch and may override how the
 * payload is described in toString.
 */
package com.jalnetor.amigoconnect.facebook.sync.event;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;

import java.util.List;

public abstract class ItemEvent<T, T1 extends BaseObject> extends EventBase {
	private final String fid;
	private final T item;

	public ItemEvent(String aFid, T aItem) {
		fid = aFid;
		item = aItem;
	}

	public boolean handleMatch(T1 aItem) {
		// A null object returns false without calling onMatch.
		if (aItem != null && Lists.equal(aItem.objectId, fid)) {
			onMatch(aItem, item);
			return true;
		}
		return false;
	}

	public boolean handleList(List<T1> aItems) {
		// If findByObjectId finds nothing, the result is false and onMatch is not called. The cast
		// to T1 is unchecked.
		T1 result = (T1) FacebookListUtils.findByObjectId(aItems, fid);
		return result == null ? false : handleMatch(result);
	}

	protected abstract void onMatch(T1 aItem, T aItemEvent);

	protected Object describeItem(T aItem) {
		return StringUtils.safeToString(aItem);
	}

	@Override
	public String toString() {
		return String.format("Fid: %s. Item: %s. %s", fid, describeItem(item), super.toString());
	}
}
