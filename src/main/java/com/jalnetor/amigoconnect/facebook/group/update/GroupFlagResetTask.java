/*
 * Resets a group's role to 0, refetches the group, and saves it to the groups table with a
 * SingleGroupAdapter as the listener.
 */
package com.jalnetor.amigoconnect.facebook.group.update;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.list.SingleGroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.tasks.items.ItemTask;

public class GroupFlagResetTask extends ItemTask<Group> {

	public GroupFlagResetTask(Group group) {
		super(group);
	}

	@Override
	protected BaseRepository<Group> getStore() {
		return Database2.groups;
	}

	@Override
	protected EventBase getListener() {
		return new SingleGroupAdapter(item);
	}

	@Override
	protected boolean shouldProcess(Group group) {
		boolean changed = false;
		// Only a nonzero role counts as a change, and fetchGroup is called only in that case;
		// group and item are the same task item here.
		if (group.role != 0) {
			group.role = 0;
			GroupUtils.fetchGroup(item);
			changed = true;
		}
		return changed;
	}

}
