/*
 * Repository for the current account's event rows. It owns an EventMembersTable for guest rows and
 * an EventFileStore for event bodies kept outside the database. findAll and findByTime return null
 * instead of an empty list when the events sync state marks the store as unsynced. Otherwise they
 * load bodies from the file store. save, saveAll and saveSelected run inside a transaction and
 * then point each event's guests at its id. The delete paths remove member rows before event rows,
 * and remove body files only after the transaction is marked successful.
 */
package com.jalnetor.amigoconnect.database.event;

import com.jalnetor.amigoconnect.app.AccountManager.AppSettings;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.columns.events.EventColumns;
import com.jalnetor.amigoconnect.facebook.event.actions.EventFileStore;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class EventsTable extends BaseRepository<Event> {
	/**
	 * Body files are written from bindValues and removed by objectId on delete.
	 */
	private final EventFileStore cache;
	/**
	 * Guest rows keyed by eventId. Deletes clear them before the event rows.
	 */
	private final EventMembersTable credits;

	public EventsTable(Database database) {
		super(database);
		cache = new EventFileStore();
		credits = new EventMembersTable(database);
	}

	/**
	 * The member table's counter is reset as well, because event deletes also change member rows.
	 */
	public void resetChangeCount() {
		super.resetChangeCount();
		credits.resetChangeCount();
	}

	/**
	 * Returns null when nothing is stored and the sync state is -1, the value deleteAll sets. This
	 * lets callers tell an unsynced store from one that has no events. Any other result, even an
	 * empty one, gets its bodies loaded.
	 */
	public List<Event> findAll() {
		List<Event> events = createSelect().orderByDesc("start").list();
		if (events.isEmpty() && AppSettings.getEventsSyncState() == -1) {
			events = null;
		} else {
			cache.loadEventBodies(events);
			clearCaches();
		}
		return events;
	}

	/**
	 * Past means start <= now, newest first. Any other type selects events that start after the
	 * second returned by secondBeforeHalfDayStart, or that have a non-null end still after now,
	 * oldest first. Example: an event that started an hour ago and ends an hour from now matches
	 * through the end clause. The rows then pass through EventListUtils.filterEvents for the
	 * requested type.
	 */
	public List<Event> findByTime(EventTime type) {
		Date now = DateUtils2.now();
		long nowTime = now.getTime();
		String sign = null;
		if (type == EventTime.Past) {
			sign = "<=";
		} else {
			sign = ">";
		}
		QueryBuilder q = createSelect();
		if (type == EventTime.Past) {
			q.orderByDesc("start");
			q.where(String.format("%s %s %d", new Object[] { "start", sign, nowTime }), new Object[0]).list();
		} else {
			Date lastSecond = DateUtils2.secondBeforeHalfDayStart(now);
			long lastSecondTime = lastSecond.getTime();
			q.orderBy("start");
			// Upcoming also covers events that have started but not yet ended.
			q.where(
					String.format("%s %s %d OR (%s IS NOT NULL AND %s > %d)", new Object[] { "start", sign, lastSecondTime, "end",
							"end", nowTime }), new Object[0]);
		}
		List<Event> events = EventListUtils.filterEvents(q.list(), type);
		// An empty result becomes null when the sync state is -1, or for Past when the state is 2.
		// Other empty results come back as empty lists.
		boolean shouldIgnoreEmpty = events.isEmpty();
		if (shouldIgnoreEmpty) {
			int eventsType = AppSettings.getEventsSyncState();
			if (eventsType == -1 || (type == EventTime.Past && eventsType == 2))
				return null;
		}
		cache.loadEventBodies(events);
		clearCaches();
		return events;
	}

	/**
	 * Every save path that binds values also writes the body file through the file store.
	 * accountId comes from the repository, not the event. The owner column is left unset when
	 * owner is null.
	 */
	protected void bindValues(QueryBuilder q, Event event) {
		q.set("fid", event.objectId);
		q.set("name", event.name);
		q.set("name", event.name);
		q.set("start", event.endTime);
		q.set("end", event.lastUpdate);
		q.set("location", event.title);
		q.set("myStatus", EventListUtils.getInviteStatusCode(event.status));
		q.set("privacy", event.privacy);
		q.set("can_invite", event.privacy2);
		q.set("unseen", event.pendingInvites);
		q.set("unread", event.pendingUpdates);
		q.set("updated", event.startTime);
		q.set("counts", event.location);
		q.set("accountId", this.accountId);
		q.set("lastRead", event.outdatedCount);
		if (event.owner != null) {
			q.set("owner", event.owner.id);
		}
		cache.saveEventBody(event);
	}

	protected String getTableName() {
		return "events";
	}

	protected String[] getColumns() {
		return EventColumns.COLUMNS;
	}

	/**
	 * The read order must match EventColumns.COLUMNS; a change to that array needs the same change
	 * here.
	 */
	protected Event readRow(RowReader reader) {
		Event event = new Event();
		event.id = reader.readInt();
		event.objectId = reader.readString();
		event.name = reader.readString();
		event.owner = LinkCache.getInstance().getLinkById(reader.readInt());
		event.endTime = reader.readDate();
		event.lastUpdate = reader.readDate();
		event.title = reader.readString();
		event.privacy = reader.readInt();
		event.status = EventListUtils.parseInviteStatus(reader.readInt());
		event.privacy2 = reader.readInt();
		event.outdatedCount = reader.readInt();
		event.pendingInvites = reader.readInt();
		event.pendingUpdates = reader.readInt();
		event.startTime = reader.readDate();
		event.location = reader.readString();
		return event;
	}

	/**
	 * Returns only events with unseen or unread above zero, most recently updated first. Unlike
	 * findAll, it loads no bodies and never returns null.
	 */
	public List<Event> loadAll() {
		String where = String.format("%s > 0 OR %s > 0", new Object[] { "unseen", "unread" });
		List<Event> events = createSelect().orderByDesc("updated").where(where, new Object[0]).list();
		return events;
	}

	/**
	 * Guests come from the member table, keyed by the event's row id. A missing event returns null
	 * without any member query.
	 */
	public Event findById(int id) {
		Event event = super.findById(id);
		if (event != null) {
			event.guests = credits.findByParentId(event.id);
		}
		return event;
	}

	/**
	 * Empty ids return early. Events are read before deletion so their objectIds are still there
	 * for removing body files. Member rows go first, then event rows. Files are removed only after
	 * setTransactionSuccessful, so a failure before that point leaves the files in place.
	 */
	public void deleteByIds(Collection<String> ids) {
		if (CollectionUtils.areAllEmpty((Collection<?>[]) new Collection<?>[] { ids }))
			return;
		database.beginTransaction();
		try {
			List<Event> deleted = findAllByIds(ids);
			credits.deleteByForeignIds(ids);
			super.deleteByIds(ids);
			database.setTransactionSuccessful();
			for (Event event : deleted) {
				cache.deleteEventFile(event.objectId);
			}
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Member rows keyed by the event id go first. The body file is removed only once the
	 * transaction is marked successful.
	 */
	public void deleteEntity(Event entity) {
		database.beginTransaction();
		try {
			credits.deleteByIdValue(entity.id);
			super.deleteEntity(entity);
			database.setTransactionSuccessful();
			cache.deleteEventFile(entity.objectId);
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * keys are account ids. Ids of matching events are selected and handed to deleteByIds, which
	 * removes members, rows and body files.
	 */
	public void deleteByForeignIds(Collection<String> keys) {
		database.beginTransaction();
		try {
			EventIdReader reader = new EventIdReader(this);
			// EventIdReader yields the ids as strings, the form that deleteByIds takes.
			List<String> ids = new QueryBuilder(database, getTableName(), reader).select("id").whereIn("accountId", keys).list();
			deleteByIds(ids);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void deleteByIdValue(int id) {
		Set<String> eventIds = Lists.newSet();
		eventIds.add(Integer.toString(id));
		deleteByForeignIds(eventIds);
	}

	/**
	 * Only new events (id -1) and events whose id is in ids are saved. Example: with ids {3},
	 * events with ids -1, 3 and 5 save the first two. Guests are linked after the save, so they
	 * get the id each event holds after saving.
	 */
	public void saveSelected(Collection<Event> events, Collection<Integer> ids) {
		database.beginTransaction();
		try {
			Set<Event> justInserted = Lists.newSet();
			for (Event event : events) {
				if (event.id != -1 && !ids.contains(event.id))
					continue;
				justInserted.add(event);
			}
			super.saveAll(justInserted);
			linkAllMembers(justInserted);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Guests are linked after the save, inside the same transaction.
	 */
	public void save(Event event) {
		database.beginTransaction();
		try {
			super.save(event);
			linkMembers(event);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	private void linkAllMembers(Collection<Event> events) {
		for (Event event : events) {
			linkMembers(event);
		}
	}

	/**
	 * Only sets each guest's index, which becomes its eventId column. No member rows are written
	 * here.
	 */
	private void linkMembers(Event event) {
		if (event.guests != null) {
			for (GuestItem credit : event.guests) {
				credit.index = event.id;
			}
		}
	}

	public void saveAll(Collection<Event> events) {
		database.beginTransaction();
		try {
			super.saveAll(events);
			linkAllMembers(events);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Member rows and events are cleared, and the sync state is reset to -1 in the same
	 * transaction, so findAll on an empty store returns null afterwards. The file store is cleared
	 * only when the transaction block exits without an exception.
	 */
	public void deleteAll() {
		database.beginTransaction();
		try {
			credits.deleteAll();
			super.deleteAll();
			AppSettings.setEventsSyncState(-1, true);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		cache.clearAll();
	}

	public EventMembersTable getMembers() {
		return credits;
	}

	public EventFileStore getCache() {
		return cache;
	}
}
