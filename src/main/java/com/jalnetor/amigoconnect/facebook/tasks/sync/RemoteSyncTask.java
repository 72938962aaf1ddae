/*
 * Reconciles a folder's stored MessageSlots with a remote list. Each remote item is matched
 * against the local items of folderId: a match whose id differs goes through copyTo, and an item
 * with no match is reset for insertion. After a friend id sync, it saves the new items and passes
 * the folder's local list to deleteEntities.
 */
package com.jalnetor.amigoconnect.facebook.tasks.sync;

import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.helpers.ConversationUtils;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendIdsSyncTask;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class RemoteSyncTask<T extends MessageSlot> extends BaseTask {

	private final List<T> remoteItems;
	private final BaseRepository<T> localStore;
	private final int folderId;

	public RemoteSyncTask(List<T> remoteItems, BaseRepository<T> store, int folderId) {
		this.remoteItems = Lists.copyOf(remoteItems);
		this.localStore = store;
		this.folderId = folderId;
	}

	@Override
	protected void execute() throws Exception {
		List<T> toInsert = Lists.newList();

		List<T> localItems = localStore.findByParentId(folderId);
		for (T remoteItem : remoteItems) {
			MessageSlot localItem = ConversationUtils.findMatchingFor(localItems, remoteItem);
			if (localItem != null) {
				// A match with the same id is left as it is.
				if (remoteItem.id != localItem.id) {
					localItem.copyTo(remoteItem);
				}
			} else {
				// An unmatched remote item takes folderId in index before it is queued for
				// insertion.
				remoteItem.index = folderId;

				// -1 marks the item as not stored yet, so it is inserted.
				if (remoteItem.id != -1) {
					remoteItem.id = -1;
				}
				toInsert.add(remoteItem);
			}
		}

		// Friend ids are synced before any write below.
		FriendIdsSyncTask.runSync();

		localStore.saveAll(toInsert);
		// localItems is the list read before the loop, so deleteEntities receives what the folder
		// held at the start.
		localStore.deleteEntities(localItems);
	}

	@Override
	public String toString() {
		return String.format("Remote: %d. %s", CollectionUtils.getSize(remoteItems), super.toString());
	}

}
