/*
 * An ItemListTask over events. It clears pending invite counts, records the affected object ids,
 * and supplies the events repository and a TypedEventList listener built with the chosen time
 * filter.
 */
package com.jalnetor.amigoconnect.facebook.event.update;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.event.updates.TypedEventList;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tasks.items.ItemListTask;

import java.util.List;

public class RefreshEventsTask extends ItemListTask<Event> {

	private final EventTime timeFilter;

	public RefreshEventsTask(List<Event> events, EventTime timeFilter) {
		super(events);
		this.timeFilter = timeFilter;
	}

	/**
	 * Every event with pending invites is zeroed and its id recorded in items.updatedIds. Returns
	 * true if at least one event changed.
	 */
	@Override
	protected boolean shouldProcess(List<Event> eventItems) {
		boolean result = false;

		for (Event item : eventItems)
			if (item.pendingInvites > 0) {
				item.pendingInvites = 0;
				result = true;
				// Ids are recorded as objectId, not as the local id.
				items.updatedIds.add(item.objectId);
			}

		return result;
	}

	@Override
	protected BaseRepository<Event> getStore() {
		return Database2.events;
	}

	@Override
	protected EventBase getListener() {
		// Builds the listener from items.values, so it carries whatever list the base task holds
		// at that point, tagged with this task's time filter.
		return new TypedEventList(items.values, timeFilter);
	}

}
