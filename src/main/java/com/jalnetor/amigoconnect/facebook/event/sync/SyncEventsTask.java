/*
 * Syncs stored events with freshly fetched ones. execute attaches stored guests, asks EventLoader
 * which ids need fetching, and fetches those. It merges the result with the stored list, keeping
 * local ids and comments, and diffs guest lists into one shared EventDiff. Then it sorts the
 * merged list. afterRequest then queues a user sync, commits the link and page caches, posts the
 * list as Present events and, if the diff holds changes, queues SaveChangesTask, but only when the
 * sync state reports changes.
 */
package com.jalnetor.amigoconnect.facebook.event.sync;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.amigoconnect.facebook.event.actions.EventLoader;
import com.jalnetor.amigoconnect.facebook.event.updates.TypedEventList;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.event.diff.EventDiff;
import com.jalnetor.amigoconnect.facebook.event.update.SaveChangesTask;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.tasks.queue.TaskQueue;
import com.jalnetor.amigoconnect.facebook.tasks.sync.SyncUsersTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;

import java.util.Collections;
import java.util.List;

public class SyncEventsTask extends ListTask<Event> {

	private List<Event> inputEvents;
	private SyncState<Event> cache;
	private EventDiff differ;

	public SyncEventsTask(List<Event> list, EventReceiver eventReceiver) {
		super(eventReceiver);

		// A null list loads every stored event at once. Otherwise the list is copied, so the
		// caller's list is not changed by the merge.
		if (list == null)
			inputEvents = Database2.events.findAll();
		else
			inputEvents = Lists.newArrayList(list);
	}

	public SyncEventsTask(List<Event> list) {
		this(list, null);
	}

	@Override
	protected void execute() throws Exception {
		// Covers findAll returning null, so the loops below always have a list.
		if (inputEvents == null) {
			inputEvents = Database2.events.findAll();

			if (inputEvents == null)
				inputEvents = Lists.newArrayList();
		}

		// Must come before the merge loop, which reads each stored event's guests.
		Database2.events.getMembers().attachMembers(inputEvents);

		MultiQuery query = GraphRequest.getInstance().getFql();
		cache = EventLoader.loadEventIds(inputEvents, query);
		List<Event> fetchedEvents = EventLoader.fetchEvents(cache.updatedIds, query);
		// items is a separate list, but it holds the same Event objects as fetchedEvents. So the
		// id set in the first loop is seen by the second loop, and only fetched events with no
		// stored match still have id -1 there.
		this.items = Lists.newArrayList(fetchedEvents);

		// Stored events not returned by the fetch are kept as they are. Matched ones keep their
		// stored local id and comments.
		for (Event ievent : inputEvents) {
			Event item = FacebookListUtils.findByObjectId(items, ievent.objectId);
			if (item == null)
				items.add(ievent);
			else {
				item.id = ievent.id;
				item.comments = ievent.comments;
				// The fetched guest list is passed first and the stored one second.
				diffGuests(item.guests, ievent.guests);

				// event is the same?
				if (item.hasSameDetails(ievent))
					// update is not pending then
					item.resetCounters();
			}
		}

		// Owned events still at id -1 (new) start with zero counters. Their guests are diffed
		// with no counterpart.
		for (Event item : fetchedEvents) {
			if (item.id == -1) {

				if (item.isOwner())
					item.resetCounters();

				diffGuests(item.guests, null);
			}
		}

		// The sync state gets the same list object, so the sort below also orders cache.values.
		cache.values = items;
		Collections.sort(items);
		afterRequest();
	}

	/**
	 * Creates one EventDiff lazily and reuses it for every event in this run, so all guest changes
	 * build up in one diff for SaveChangesTask. The boolean result is not used by the callers
	 * here.
	 */
	private boolean diffGuests(List<GuestItem> ievent, List<GuestItem> item) {
		if (differ == null)
			differ = new EventDiff();

		return differ.mergeEvents(ievent, item);
	}

	@Override
	protected void afterRequest() throws Exception {
		Track.me("Events", "Total events: %d", items.size());

		// With no changes nothing is queued, committed or posted.
		if (cache.hasChanges()) {
			TaskQueue queue = new TaskQueue();
			queue.enqueue(new SyncUsersTask(cache, Database2.events, true));
			LinkCache.getInstance().commit();
			PageCache.getInstance().commit();

			new TypedEventList(items, EventTime.Present).post();

			// differ stays null when no event was merged or new.
			if (differ != null && !differ.isEmpty())
				queue.enqueue(new SaveChangesTask(differ));

			Database2.runQueue(queue);
		}
	}

}
