/*
 * Clears bit 1 of a doc's status and saves the doc through the docs table, with a DocHolder as the
 * listener.
 */
package com.jalnetor.amigoconnect.facebook.group.update;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.group.list.DocHolder;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.tasks.items.ItemTask;

public class DocFlagClearTask extends ItemTask<GroupDoc> {

	public DocFlagClearTask(GroupDoc doc) {
		super(doc);
	}

	@Override
	protected BaseRepository<GroupDoc> getStore() {
		return Database2.groups.getDocs();
	}

	@Override
	protected EventBase getListener() {
		return new DocHolder(item);
	}

	@Override
	protected boolean shouldProcess(GroupDoc doc) {
		// Only a doc with bit 1 set counts as changed. 0xfe also drops bits above the low byte:
		// status 3 becomes 2, and 0x101 becomes 0.
		if ((doc.status & 1) == 1) {
			doc.status &= 0xfe;
			return true;
		}

		return false;
	}

}
