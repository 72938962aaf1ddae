/*
 * Holds one sync batch for EntitySync: the items, the string ids marked updated or removed, the
 * ids cached from an earlier pass, the item class and an optional ItemHandler. The constructors
 * differ in where type comes from: it is given directly, taken from the first value, or left null.
 * copyWith narrows a state to a subset of values while keeping listener and type.
 */
package com.jalnetor.amigoconnect.database.sync;

import com.jalnetor.amigoconnect.database.utils.EntityUtils;
import com.jalnetor.amigoconnect.facebook.callbacks.events.ItemHandler;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SyncState<T extends BaseObject> {
	private ItemHandler listener;

	public List<T> values;
	public Set<String> updatedIds = Lists.newSet();
	public Set<String> removedIds = Lists.newSet();
	/**
	 * Null until a first sync pass fills it; EntitySync treats null as the first pass.
	 */
	public Set<String> cachedIds = null;
	private Class<T> type;

	public SyncState() {
		values = Lists.newList();
	}

	public SyncState(List<T> values) {
		this.values = values;
		// type becomes the runtime class of the first item; an empty list leaves it null.
		boolean areAllEmpty = CollectionUtils.areAllEmpty(values);
		if (!areAllEmpty) {
			T value = values.iterator().next();
			@SuppressWarnings("unchecked")
			Class<T> type = (Class<T>) value.getClass();
			this.type = type;
		}
	}

	public SyncState(Class<T> type) {
		this();
		this.type = type;
	}

	public boolean hasNoChanges() {
		// Any value at all counts as a change here, unlike in hasChanges.
		return CollectionUtils.areAllEmpty(values, updatedIds, removedIds);
	}

	public boolean hasChanges() {
		if (!CollectionUtils.areAllEmpty(updatedIds, removedIds))
			// There are changes...
			return true;
		// Without updates or removals, values not stored yet are the only change.
		Map<String, T> dupes = EntityUtils.findDuplicates(values);
		boolean hasDupes = !dupes.isEmpty();
		return hasDupes;
	}

	public Class<T> getType() {
		return type;
	}

	public void setListener(ItemHandler listener) {
		this.listener = listener;
	}

	public ItemHandler getListener() {
		return listener;
	}

	public SyncState<T> copyWith(List<T> values) {
		SyncState<T> state = new SyncState<T>(values);
		state.listener = listener;
		state.type = type;
		// Each id set, and then the value list, is narrowed against the given values with the same
		// flag.
		state.cachedIds = FacebookListUtils.intersectNames(cachedIds, values, true);
		state.updatedIds = FacebookListUtils.intersectNames(updatedIds, values, true);
		state.removedIds = FacebookListUtils.intersectNames(removedIds, values, true);
		state.values = FacebookListUtils.pickByName(this.values, values, true);
		return state;
	}

	public void addRemoved(List<T> fromAdditional) {
		// An empty list adds nothing; otherwise the names of the given items join removedIds.
		if (!CollectionUtils.areAllEmpty(fromAdditional)) {
			Set<String> fids = FacebookListUtils.namesOf(fromAdditional);
			removedIds.addAll(fids);
		}
	}

	@Override
	public String toString() {
		// cachedIds prints "null" when unset rather than 0, which tells a first pass apart from an
		// empty cache.
		return String.format("Type: %s. Values: %d. Upd: %d. Rem: %d. All: %s",
				type == null ? "null" : type.getSimpleName(), CollectionUtils.getSize(values), updatedIds.size(),
				removedIds.size(), cachedIds == null ? "null" : cachedIds.size());
	}
}
