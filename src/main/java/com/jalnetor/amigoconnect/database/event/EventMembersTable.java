/*
 * Stores event guests as GuestItem rows in event_members, and each row points at its event through
 * eventId, which GuestItem.index holds. attachMembers loads the members of many events in one
 * pass. It hands each member to the event whose id equals its index, and leaves every event with a
 * non-null, sorted guests list. findMembers does the same lookup for a single event and returns
 * the list instead of attaching it. Both go through queryMembers, which fills one list by way of
 * EventMembersCollector and then clears caches.
 */
package com.jalnetor.amigoconnect.database.event;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.columns.events.EventInviteColumns;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class EventMembersTable extends BaseRepository<GuestItem> {
	public EventMembersTable(Database database) {
		super(database);
	}

	/**
	 * index must already hold the owning event's id, and EventsTable.linkMembers assigns it.
	 * status is stored as an integer code, which readRow turns back with parseInviteStatus.
	 */
	protected void bindValues(QueryBuilder q, GuestItem entity) {
		q.set("eventId", entity.index);
		q.set("userId", entity.message.id);
		q.set("status", EventListUtils.getInviteStatusCode(entity.status));
	}

	protected String getTableName() {
		return "event_members";
	}

	protected String[] getColumns() {
		return EventInviteColumns.COLUMNS;
	}

	/**
	 * Reads in this order: row id, eventId, userId resolved through LinkCache, then the status
	 * code. RowReader reads by position, so this order has to follow EventInviteColumns.COLUMNS.
	 */
	protected GuestItem readRow(RowReader reader) {
		GuestItem item = new GuestItem();
		item.id = reader.readInt();
		item.index = reader.readInt();
		item.message = LinkCache.getInstance().getLinkById(reader.readInt());
		item.status = EventListUtils.parseInviteStatus(reader.readInt());
		return item;
	}

	protected String getForeignKey() {
		return "eventId";
	}

	/**
	 * An empty list returns early. Every member is compared with every event, so the cost grows as
	 * events times members. A member is attached to each event whose id equals its index.
	 */
	public void attachMembers(List<Event> list) {
		if (CollectionUtils.areAllEmpty((Collection<?>[]) new Collection<?>[] { list })) {
			return;
		}
		Set<String> ids = PhotoCollections.idsOf(list);
		List<GuestItem> allMembers = queryMembers(ids);
		for (Event event : list) {
			for (GuestItem member : allMembers) {
				if (event.id != member.index)
					continue;
				// The list is created lazily, only when the first matching member is found.
				if (event.guests == null) {
					event.guests = Lists.newList();
				}
				event.guests.add(member);
			}
			// Events without members still get an empty list.
			if (event.guests == null) {
				event.guests = Lists.newList();
			}
		}
		// Sorts each event's guests in GuestItem's natural order.
		for (Event event : list) {
			if (event.guests == null)
				continue;
			Collections.sort(event.guests);
		}
		clearCaches();
	}

	/**
	 * The event id is passed as a one-element string list. The result is sorted here because it is
	 * not attached to the event.
	 */
	public List<GuestItem> findMembers(Event event) {
		List<GuestItem> members = queryMembers(Lists.listOf(new String[] { Integer.toString(event.id) }));
		Collections.sort(members);
		return members;
	}

	/**
	 * The collector adds every batch into allMembers, so the returned list covers all ids. An id
	 * with no rows adds nothing.
	 */
	private List<GuestItem> queryMembers(Collection<String> ids) {
		List<GuestItem> allMembers = Lists.newList();
		batchCollection(ids, new EventMembersCollector(this, allMembers));
		clearCaches();
		return allMembers;
	}
}
