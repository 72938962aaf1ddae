/*
 * An ItemTask for one event. It clears the event's pending counters when it has pending updates,
 * and reports through a ReadEvent marked as just read, using the events repository as its store.
 */
package com.jalnetor.amigoconnect.facebook.event.update;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.event.updates.ReadEvent;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tasks.items.ItemTask;

public class ResetEventTask extends ItemTask<Event> {

	public ResetEventTask(Event item) {
		super(item);
	}

	@Override
	protected BaseRepository<Event> getStore() {
		return Database2.events;
	}

	@Override
	protected EventBase getListener() {
		ReadEvent readEvent = new ReadEvent(item);
		readEvent.justRead = true;
		return readEvent;
	}

	@Override
	protected boolean shouldProcess(Event item) {
		boolean result = false;

		// Only pending updates trigger a change. For example, updates 0 and invites 3 leave both
		// counts as they are and return false, while updates 2 and invites 3 zero both and return
		// true.
		if (item.pendingUpdates > 0) {
			item.pendingUpdates = 0;
			item.pendingInvites = 0;
			result = true;
		}

		return result;
	}

}
