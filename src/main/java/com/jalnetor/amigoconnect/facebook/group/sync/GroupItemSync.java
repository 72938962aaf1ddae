/*
 * Collects fetched message slots, carries positions and indexes over from matching local slots,
 * then writes the result to the group members table. mergeItems must run before sync: it fills
 * items with the remote slots and leaves in added the local slots that had no remote match, which
 * sync then deletes. sync looks up each slot among the stored rows by message position and index
 * and adjusts its position before saving.
 */
package com.jalnetor.amigoconnect.facebook.group.sync;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.group.GroupMembersTable;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;
import java.util.Set;

public class GroupItemSync {

	private final List<MessageSlot> items = Lists.newArrayList();
	private final List<MessageSlot> added = Lists.newArrayList();

	public void mergeItems(List<MessageSlot> remote, List<MessageSlot> local) {
		if (remote != null)
			items.addAll(remote);
		if (remote == null || local == null)
			return;

		for (MessageSlot item : remote) {
			// Iterating backwards lets local.remove(i) run without skipping the next element.
			for (int i = local.size() - 1; i > -1; --i) {
				MessageSlot r = local.get(i);
				if (Lists.areEqual(item.message.objectId, r.message.objectId)) {
					item.position = r.position;
					item.index = r.index;
					local.remove(i);
				}
			}
		}

		//
		// Остались удаленные объекты.
		for (MessageSlot item : local)
			added.add(item);
	}

	public void sync() {
		Set<String> keys = collectKeys();
		GroupMembersTable table = Database2.instance.getGroupMembersTable();
		List<MessageSlot> stored = table.loadMembers(keys);
		for (MessageSlot item : items) {
			//
			// Ищем элемент в таблице.
			int position = findPosition(stored, item);

			//
			// Нет такого объекта.
			if (position == -1) {
				//
				// Был, но его удалили.
				if (item.position != position)
					item.position = -1;
				continue;
			}

			//
			// Был, да исчез.
			if (item.position == -1)
				item.position = position;
		}
		table.saveAll(items, true);
		table.deleteEntities(added);
	}

	public boolean hasPending() {
		return !CollectionUtils.areAllEmpty(items, added);
	}

	/**
	 * Returns -1 when no stored row has both the same message position and the same index.
	 */
	private int findPosition(List<MessageSlot> stack, MessageSlot msg) {
		for (MessageSlot item : stack) {
			if (item.message.position == msg.message.position)
				if (item.index == msg.index)
					return item.position;
		}
		return -1;
	}

	private Set<String> collectKeys() {
		Set<String> set = Lists.newSet();
		for (MessageSlot item : items)
			set.add(Integer.toString(item.index));
		return set;
	}
}
