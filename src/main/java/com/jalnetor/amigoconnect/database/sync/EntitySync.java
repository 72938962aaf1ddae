/*
 * Reconciles a SyncState's items with a BaseRepository by mapping their string objectIds to stored
 * integer ids, then writes the result in one transaction. sync runs syncIds, then commit. syncIds
 * gathers ids from items whose id is -1, plus updatedIds and removedIds, merges in cachedIds, and
 * asks the store for matching rows. It then applies that map: it gives ids to pending items,
 * resets updated items the store lacks, and reports removed entries that have rows. The results
 * gather in pendingItems, knownIds and localIds, and none of these is ever cleared.
 */
package com.jalnetor.amigoconnect.database.sync;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.callbacks.events.ItemHandler;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.db.Database;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EntitySync<T extends BaseObject> {
	private Set<BaseObject> pendingItems = Lists.newSet();
	protected Set<String> knownIds = Lists.newSet();
	protected Set<Integer> localIds = Lists.newSet();

	private BaseRepository<T> store;
	private SyncState<T> state;
	private final ItemHandler listener2;

	/**
	 * state.values is replaced with a new list from Lists.toList, so the caller's state now holds
	 * that list. The listener is read once here, so a later setListener on the state is not seen.
	 */
	public EntitySync(BaseRepository<T> store, SyncState<T> state) {
		this.store = store;
		// Make item list safe to modification..
		state.values = Lists.toList(state.values);
		this.state = state;
		this.listener2 = state.getListener();
	}

	public void sync() {
		syncIds();
		commit();
	}

	public void run() {
		sync();
	}

	/**
	 * Writes the state like sync and tells whether it held nothing to write.
	 */
	public boolean hasNoChanges() {
		// The check is taken before sync because sync changes updatedIds and removedIds.
		boolean empty = state.hasNoChanges();
		sync();
		return empty;
	}

	protected void syncIds() {
		Set<String> requestedIds = collectIds();
		// On the first pass cachedIds is null and becomes a copy of the ids collected now. On
		// later passes the cached ids are added to the request so those rows are looked up again.
		if (state.cachedIds == null) {
			state.cachedIds = Lists.newSet();
			state.cachedIds.addAll(requestedIds);
		} else {
			requestedIds.addAll(state.cachedIds);
		}
		// With nothing to request, the store is not queried and commit runs with the sets
		// unchanged.
		if (!requestedIds.isEmpty()) {
			Map<String, Integer> idsMap = requestIds(requestedIds);
			applyResults(idsMap);
		}
	}

	private void applyResults(Map<String, Integer> idsMap) {
		assignServerIds(idsMap);
		markRemoved(idsMap);
		updateCollections(idsMap);
	}

	private Set<String> collectIds() {
		Set<String> requestedIds = Lists.newSet();

		// Collect new items...
		for (T value : state.values) {
			// An id of -1 marks an item not yet matched to a stored row.
			if (value.id == -1) {
				pendingItems.add(value);
				requestedIds.add(value.objectId);
			}
		}

		// Collect updated items...
		if (!CollectionUtils.areAllEmpty(state.updatedIds))
			requestedIds.addAll(state.updatedIds);

		// Collect removed items...
		if (!CollectionUtils.areAllEmpty(state.removedIds))
			requestedIds.addAll(state.removedIds);

		return requestedIds;
	}

	protected Map<String, Integer> requestIds(Set<String> ids) {
		return store.getIdsByFid(ids);
	}

	/**
	 * Any id the store found that is not in cachedIds is treated as removed. Example: cachedIds
	 * {a} and a map {a:1, b:2} add b, which maps to 2, so "2" reaches knownIds for deletion.
	 */
	private void updateCollections(Map<String, Integer> maps) {
		for (String id : maps.keySet()) {
			if (!state.cachedIds.contains(id))
				state.removedIds.add(id);
		}

		// Report removed entries that exist locally, drop the rest..
		Iterator<String> it = state.removedIds.iterator();
		// Removed ids the store has no row for are dropped from removedIds; the rest are reported.
		while (it.hasNext()) {
			String id = it.next();
			Integer intId = maps.get(id);
			if (intId == null) {
				it.remove();
				continue;
			}
			onEntryMapped(id, intId);
		}
	}

	protected void onEntryMapped(String id, Integer intId) {
		if (listener2 != null) {
			listener2.onItem(id, intId);
		}
		// knownIds holds stored integer ids as strings; commit passes them to deleteByIds.
		knownIds.add(Integer.toString(intId));
	}

	private void markRemoved(Map<String, Integer> idsMap) {
		if (CollectionUtils.areAllMapsEmpty(idsMap)) {
			return;
		}
		// If values is empty, localIds is not filled here.
		if (CollectionUtils.areAllEmpty(state.values)) {
			return;
		}
		for (T known : state.values) {
			if (known.id == -1)
				continue;
			// An updated item whose objectId the store did not return loses its updated mark and
			// goes back to id -1.
			if (state.updatedIds.contains(known.objectId)) {
				Integer intId = idsMap.get(known.objectId);
				if (intId == null) {
					state.updatedIds.remove(known.objectId);
					known.id = -1;
				}
			}
		}
		// The stored integer id of each remaining updated id goes into localIds, which commit
		// passes to saveSelected.
		for (String id : state.updatedIds) {
			Integer intId = idsMap.get(id);
			localIds.add(intId);
		}
	}

	private void assignServerIds(Map<String, Integer> idsMap) {
		for (BaseObject o : pendingItems) {
			Integer intId = idsMap.get(o.objectId);
			// Items the store does not know keep id -1 and stay out of updatedIds.
			if (intId == null)
				continue;
			o.id = intId;
			state.updatedIds.add(o.objectId);
		}
	}

	protected void commit() {
		// The delete, the save and onRefresh run in one transaction. setTransactionSuccessful is
		// reached only if all three return, and endTransaction always runs.
		Database transaction = Database2.getDatabase();
		transaction.beginTransaction();
		try {
			store.deleteByIds(knownIds);
			store.saveSelected(state.values, localIds);
			if (listener2 != null)
				listener2.onRefresh();
			transaction.setTransactionSuccessful();
		} finally {
			transaction.endTransaction();
		}
	}
}
