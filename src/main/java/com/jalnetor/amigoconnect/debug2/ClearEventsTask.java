/*
 * Task run through Database2.runTask that sets the pending update and invite counters of every
 * stored event to zero, posts the whole list as present events, then writes it back to the
 * database.
 */
package com.jalnetor.amigoconnect.debug2;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.updates.TypedEventList;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;

import java.util.List;

class ClearEventsTask extends BaseTask {
	final EventsDebugActions owner;

	ClearEventsTask(EventsDebugActions owner) {
		this.owner = owner;
	}

	@Override
	protected void execute() throws Exception {
		List<Event> list = Database2.events.loadAll();
		for (Event e : list) {
			e.pendingUpdates = 0;
			e.pendingInvites = 0;
		}

		// When the database holds no events, nothing is posted or saved.
		if (!list.isEmpty()) {
			TypedEventList t = new TypedEventList(list, EventTime.Present);
			t.post();
			Database2.events.saveAll(list);
		}
	}
}
