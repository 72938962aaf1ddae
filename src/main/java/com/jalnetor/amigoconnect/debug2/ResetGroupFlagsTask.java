/*
 * Database task that loads all groups and zeroes each group's count and role and the status of
 * every doc, in memory. It then posts a GroupAdapter event with the list and saves it back.
 */
package com.jalnetor.amigoconnect.debug2;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.group.list.GroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;

import java.util.List;

class ResetGroupFlagsTask extends BaseTask {

	final GroupsDebugPage owner;

	ResetGroupFlagsTask(GroupsDebugPage owner) {
		this.owner = owner;
	}

	@Override
	protected void execute() throws Exception {
		List<Group> groups = Database2.groups.loadAll();
		for (Group group : groups) {
			group.count = 0;
			group.role = 0;
			for (GroupDoc doc : group.docs)
				doc.status = 0;
		}

		// With no groups, nothing is posted or saved. Otherwise the event is posted before the
		// save, so its receivers get the values before they are persisted.
		if (!groups.isEmpty()) {
			new GroupAdapter(groups).post();
			Database2.groups.saveAll(groups);
		}
	}
}
