package com.jalnetor.amigoconnect.facebook.event.actions;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.sync.UpdateRecorder;

/**
 * Drops the stored bodies of the events that a sync removed, once their rows are deleted.
 */
public class EventRemoveTask extends UpdateRecorder {
	@Override
	public void onRefresh() {
		EventFileStore store = Database2.events.getCache();
		for (String objectId : names)
			store.deleteEventFile(objectId);
	}
}
