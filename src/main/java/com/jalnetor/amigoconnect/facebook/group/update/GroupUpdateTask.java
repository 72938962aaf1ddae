/*
 * Saves changes to a single group: it clears a role bit and refetches the group when FLAG_SEEN is
 * set, and records a date when modified is still unset.
 */
package com.jalnetor.amigoconnect.facebook.group.update;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.list.SingleGroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.tasks.items.DatedItemTask;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Date;

public class GroupUpdateTask extends DatedItemTask<Group> {

	public GroupUpdateTask(Group group, Date date) {
		super(group, date);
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
		// The test uses FLAG_SEEN, while the mask 0xfd clears the bit of value 2 and every bit
		// above the low byte; for example, role 7 becomes 5.
		if ((group.role & Group.FLAG_SEEN) != 0) {
			group.role &= 0xfd;
			GroupUtils.fetchGroup(item);
			changed = true;
		}

		// The date is applied only when item.modified is still null and compareDates returns 1.
		if (date != null && item.modified == null) {
			if (ComparisonUtils.compareDates(date, item.modified) == 1) {
				item.modified = date;
				changed = true;
			}
		}

		return changed;
	}

}
