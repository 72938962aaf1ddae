/*
 * Sets the count to 0 for each group in a list whose count is positive, records those ids as
 * updated, and posts the list through a GroupAdapter.
 */
package com.jalnetor.amigoconnect.facebook.group.update;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.group.list.GroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.tasks.items.ItemListTask;

import java.util.List;

public class GroupPendingListTask extends ItemListTask<Group> {

	public GroupPendingListTask(List<Group> groups) {
		super(groups);
	}

	@Override
	protected boolean shouldProcess(List<Group> groups) {
		boolean changed = false;
		// Every group is visited even after one change is found, so each positive count gets
		// cleared.
		for (Group group : groups)
			if (clearPendingFlag(group)) {
				changed = true;
			}

		return changed;
	}

	private boolean clearPendingFlag(Group group) {
		// Counts of zero or below are left alone and not marked updated; only cleared groups enter
		// updatedIds.
		if (group.count > 0) {
			group.count = 0;
			items.updatedIds.add(group.objectId);
			return true;
		}

		return false;
	}

	@Override
	protected BaseRepository<Group> getStore() {
		return Database2.groups;
	}

	@Override
	protected EventBase getListener() {
		return new GroupAdapter(items.values);
	}

}
