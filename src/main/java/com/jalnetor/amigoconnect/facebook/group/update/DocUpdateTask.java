/*
 * Saves changes to a single doc: it clears the doc's status when bit 2 is set and records a date
 * when the doc has none yet.
 */
package com.jalnetor.amigoconnect.facebook.group.update;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.group.list.DocHolder;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.tasks.items.DatedItemTask;
import com.jalnetor.commons.utils.DateUtils;

import java.util.Date;

public class DocUpdateTask extends DatedItemTask<GroupDoc> {

	public DocUpdateTask(GroupDoc doc, Date date) {
		super(doc, date);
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
		boolean changed = false;
		// Any status with bit 2 set is reset entirely to 0, not just that bit; for example, status
		// 3 becomes 0.
		if ((doc.status & 2) == 2) {
			doc.status = 0;
			changed = true;
		}

		// The date is applied only when item.updated is still null and DateUtils.compare returns
		// 1.
		if (date != null && item.updated == null) {
			if (DateUtils.compare(date, item.updated) == 1) {
				item.updated = date;
				changed = true;
			}
		}

		return changed;
	}

}
