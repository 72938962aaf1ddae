/*
 * Syncs the event list for one EventTime filter by merging events loaded from the API with cached
 * events, taken from the caller or the database. API events that match a cached event by objectId
 * take over its local id, comments and guests and may be flagged outdated. Unmatched API events
 * get their counters reset. Cached events that nothing matched are appended. The list is then
 * sorted, and afterRequest clears caches, posts the list and queues a FlushEventsTask with the
 * computed paging state when anything changed or the list is empty.
 */
package com.jalnetor.amigoconnect.facebook.event.task;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.actions.EventLoader;
import com.jalnetor.amigoconnect.facebook.event.updates.TypedEventList;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.update.FlushEventsTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

/**
 * Event list sync for a specific filter.
 */
public class EventSyncTask extends ListTask<Event> {

	private EventTime filter;
	private int pagingState;
	private List<Event> cachedEvents;
	private SyncState<Event> syncResult;

	public EventSyncTask(List<Event> cachedEvents, EventTime filter, EventReceiver callback) {
		super(callback);
		// execute removes matched entries from cachedEvents, so the caller's list goes through
		// Lists.copy here instead of being kept as is.
		if( cachedEvents != null )
			this.cachedEvents = Lists.copy( cachedEvents );
		this.filter = filter;
	}

	@Override
	protected void execute() throws Exception {
		// With no list given, the database is read. An empty list replaces a null result, so the
		// loop and the isEmpty check below never see null.
		if( cachedEvents == null ) {
			cachedEvents = Database2.instance.getEvents();
			if( cachedEvents == null )
				cachedEvents = Lists.create();
		}

		syncResult = EventLoader.loadEventsForType( cachedEvents, filter );
		// apiList records the API result before items is extended with local events, and its size
		// drives the paging state later.
		List<Event> apiList = Lists.copy( syncResult.values );
		items = syncResult.values;

		if( filter == EventTime.Present )
			EventLoader.removeMissingEvents( syncResult, cachedEvents, items );
		// preferOwn holds only on a first sync: no cached events and an account paging state of
		// -1. In that case every API event has its counters reset rather than being marked
		// outdated.
		boolean preferOwn = cachedEvents.isEmpty() && AccountManager.getPagingState() == -1;
		for( Event ev : items ) {
			// removeByObjectId takes the match out of cachedEvents. Events still left there afterwards
			// are local-only and get appended below.
			Event localEvent = FacebookListUtils.removeByObjectId( cachedEvents, ev.objectId );
			if( localEvent == null ) {
				if( preferOwn || ev.isOwner() || filter == EventTime.Past )
					ev.resetCounters();
				logEvent( ev );
				continue;
			}

			syncResult.updatedIds.add( ev.objectId );
			ev.id = localEvent.id;
			if( localEvent.comments != null )
				ev.comments = Lists.copy( localEvent.comments );
			if( localEvent.guests != null )
				ev.guests = Lists.copy( localEvent.guests );
			// For example, a matched Present event whose details differ from the local copy gets
			// outdatedCount 1. With equal details, the Past filter or preferOwn, the counters are
			// reset instead.
			if( !preferOwn && filter != EventTime.Past && !ev.hasSameDetails( localEvent ) )
				ev.outdatedCount = 1;
			else
				ev.resetCounters();
			logEvent( ev );
		}

		pagingState = AccountManager.getPagingState();
		// Present keeps the stored account paging state, turning -1 into 2. Other filters get 1
		// when the API returned at least 25 events and 0 otherwise, so 25 events gives 1 and 24
		// gives 0.
		if( filter == EventTime.Present ) {
			if( pagingState == -1 )
				pagingState = 2;
		} else
			pagingState = apiList.size() >= 25 ? 1 : 0;
		// By now cachedEvents holds only events with no API match, and they stay in the list.
		items.addAll( cachedEvents );
		EventListUtils.sortEvents( items, filter );
		afterRequest();
	}

	private void logEvent(Event ev) {
		Track.me( "Events", "Event: %s", ev );
	}

	@Override
	protected void afterRequest() throws Exception {
		Track.me( "Events", "Total events: %d (%d)", items.size(), cachedEvents.size() );
		boolean hasChanges = syncResult.hasChanges();
		// An empty list also triggers the post so listeners receive it. FlushEventsTask gets a
		// null sync result when there were no changes.
		if( hasChanges || items.isEmpty() ) {
			BaseRepository.clearCaches();
			new TypedEventList( items, filter ).post();
			Database2.submit( new FlushEventsTask( hasChanges ? syncResult : null, pagingState ) );
		}
	}

	@Override
	public String toString() {
		return String.format( "Events: %d. Type: %s", CollectionUtils.getSize( cachedEvents ), filter );
	}

}
