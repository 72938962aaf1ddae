/*
 * Builds FQL multi-queries for the signed-in user's events and turns the JSON results into Event
 * and GuestItem objects plus SyncState change sets. Each public loader resets or fills a shared
 * MultiQuery from GraphRequest (or one passed in), executes it once per batch and reads the named
 * result sets back by the same names it registered. loadEventIds and removeUnlisted compare the
 * server's event ids with the cached list to mark new, updated and removed ids, while
 * loadEventsForType and fetchEvents fetch full rows. parseEvents and parseMember are the shared
 * parsing steps; parseMember also sets the event's own status when it meets the current user's
 * row.
 */
package com.jalnetor.amigoconnect.facebook.event.actions;

import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.graph.FqlQuery;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.helpers.ConversationUtils;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;
import com.jalnetor.amigoconnect.facebook.event.stats.EventGroup;
import com.jalnetor.amigoconnect.facebook.event.stats.FriendFilter;
import com.jalnetor.amigoconnect.facebook.event.stats.IdName;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.BoolInts;
import com.jalnetor.yura.commons.util.ComparisonUtils;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventLoader {

	/**
	 * Column list shared by loadEventsForType; callers append their own WHERE, ORDER and LIMIT
	 * clauses after it.
	 */
	private static String eventFields = "SELECT eid,not_replied_count,attending_count,unsure_count,declined_count,name,host,description,start_time,end_time,"
			+ "creator,location,privacy,can_invite_friends,update_time" + " FROM event";
	/**
	 * Ends on the bare start_time column, so each caller must append a comparison such as "<
	 * now()", ">= now()" or "> 0" to make it valid.
	 */
	private static String memberEventQuery = "SELECT eid FROM event_member WHERE uid = me() AND start_time";
	private static String orderByStartTime = "ORDER BY start_time DESC";

	/**
	 * Fetches one page of friend guests and one page of non-friend guests in a single execute. The
	 * returned EventGroup gets each query's IdName userId, lowered once for every row that gave no
	 * guest, plus the guests from both pages in order.
	 */
	public static EventGroup loadMembers(Event aEvent, List<GuestItem> aListOfOldMembers) throws Exception {
		MultiQuery fql = GraphRequest.getInstance().getFql();
		fql.reset();

		// Cached members set the friend query's offset; the remaining, not yet stored members set
		// the non-friend query's offset.
		int nCachedMembers = ConversationUtils.countStored(aListOfOldMembers);
		int nNotCachedMembers = aListOfOldMembers.size() - nCachedMembers;

		IdName persistedFriendsNewName = buildMemberQuery(aEvent.objectId, FriendFilter.Friends, nCachedMembers,
				nNotCachedMembers);

		IdName persistedOthersNewName = buildMemberQuery(aEvent.objectId, FriendFilter.NotFriends, nCachedMembers,
				nNotCachedMembers);

		String[] aNames = new String[] { "friend_members", "non_friend_members" };
		fql.addQuery(aNames[0], persistedFriendsNewName.name, "uid");
		fql.addQuery(aNames[1], persistedOthersNewName.name, "uid");

		JSONArray jsonResult = fql.execute();

		List<GuestItem> listOfFirstArrayGuests = Lists.newList();

		for (String arrayName : aNames) {
			JSONArray guests = fql.getResultSet(jsonResult, arrayName);

			for (int i = 0; i < guests.length(); i++) {
				GuestItem guest = parseMember(aEvent, guests.getJSONObject(i));
				// A null guest is the current user's own row (parseMember moved its status onto
				// the event), so it is taken off the matching query's userId.
				if (guest == null) {
					if (arrayName.equals(aNames[0]))
						persistedFriendsNewName.userId--;
					else
						persistedOthersNewName.userId--;
				} else
					listOfFirstArrayGuests.add(guest);
			}
		}

		return new EventGroup(persistedFriendsNewName.userId, persistedOthersNewName.userId, listOfFirstArrayGuests);
	}

	/**
	 * Drops an upcoming cached event when the fresh list lacks it and cachedIds, the ids the
	 * server still lists, lacks it too. Such events are added to removedIds and removed from
	 * aListOfCachedEvents, so the caller's list changes.
	 */
	public static void removeMissingEvents(SyncState<Event> aResult, List<Event> aListOfCachedEvents,
			List<Event> aListOfEvents) {
		for (Event cachedEvent : FacebookUtils.filterUpcomingEvents(aListOfCachedEvents)) {
			String eventId = cachedEvent.objectId;
			if (FacebookListUtils.findByObjectId(aListOfEvents, eventId) == null
					&& !aResult.cachedIds.contains(eventId)) {
				aResult.removedIds.add(eventId);
				aListOfCachedEvents.remove(cachedEvent);
			}
		}
	}

	/**
	 * Past fetches up to 25 older events, newest first; Present fetches upcoming events changed
	 * since the newest cached date. Both also fetch the user's rsvp_status. For events that were
	 * not refetched, a status change updates the cached event and adds its id to updatedIds.
	 */
	public static SyncState<Event> loadEventsForType(List<Event> aListOfCachedEvents, EventTime aType)
			throws Exception {
		SyncState<Event> result = new SyncState<Event>();
		result.setListener(new EventRemoveTask());

		MultiQuery multiQuery = GraphRequest.getInstance().getFql();
		multiQuery.reset();

		String fql;

		if (aType == EventTime.Past) {
			long earlistModifiedEvent = EventListUtils.getEarliestTime(aListOfCachedEvents, aType);

			// With no cached past event to page from, the first page is taken from now; otherwise
			// the next page starts before the earliest cached time.
			if (earlistModifiedEvent == 0)
				fql = String.format("%s WHERE eid IN (%s < now()) %s LIMIT %d", eventFields, memberEventQuery,
						orderByStartTime, 25);
			else
				fql = String.format("%s WHERE eid IN (%s < %d) %s LIMIT %d", eventFields, memberEventQuery,
						earlistModifiedEvent, orderByStartTime, 25);

			// Refers to #events, the name registered by addQuery below, so both must keep the same
			// name.
			multiQuery.addSimpleQuery("mystatus",
					"SELECT eid,rsvp_status FROM event_member WHERE eid IN (SELECT eid FROM #events) AND uid=me()");

		} else {
			// fids lists every upcoming event of the user; its ids later become cachedIds, and
			// both the event and status queries select from it.
			multiQuery.addSimpleQuery("fids", String.format("%s >= now()", memberEventQuery));

			Date tLastEventDate = FacebookListUtils.getLatestDate(aListOfCachedEvents);
			long latestCrawlTime = DateUtils2.toUnixSeconds(tLastEventDate);

			// Only events updated after the newest cached date are refetched. Unchanged upcoming
			// events are still kept through fids.
			fql = String.format("%s WHERE eid IN (SELECT eid FROM #fids) AND update_time > %d %s", eventFields,
					latestCrawlTime, orderByStartTime);

			multiQuery.addSimpleQuery("mystatus",
					"SELECT eid,rsvp_status FROM event_member WHERE eid IN (SELECT eid FROM #fids) AND uid=me()");
		}

		// The creator column is passed with this query, and the added page query pulls the
		// creators of these events.
		multiQuery.addQuery("events", fql, "creator");
		multiQuery.addPageQuery("creator", "events");

		JSONArray aMultiQueryResult = multiQuery.execute();

		JSONArray events = multiQuery.getResultSet(aMultiQueryResult, "events");

		List<Event> temp = parseEvents(events);
		result.values = temp;

		for (int i = 0; i < events.length(); i++) {
			JSONObject jsonEvent = events.getJSONObject(i);
			Event event = findEvent(temp, jsonEvent);
			// Events without a start time are skipped by parseEvents.
			if (event != null)
				event.guestCounts = EventListUtils.parseGuestCounts(jsonEvent);
		}

		JSONArray myStatuses = multiQuery.getResultSet(aMultiQueryResult, "mystatus");
		for (int i = 0; i < myStatuses.length(); i++) {
			JSONObject jsonEvent = myStatuses.getJSONObject(i);

			Event event = findEvent(temp, jsonEvent);
			// A status row for an event not refetched is matched against the cache. Only a changed
			// status marks the event updated with outdatedCount 1.
			if (event == null) {
				event = findEvent(aListOfCachedEvents, jsonEvent);
				if (event == null) {
					Track.me("StackTrace", "Missing event");
					continue;
				}

				GuestStatus myNewStatus = EventListUtils.parseInviteStatus(jsonEvent.getString("rsvp_status"));
				if (!Lists.areEqual(event.status, myNewStatus)) {
					result.updatedIds.add(event.objectId);
					event.outdatedCount = 1;
					event.status = myNewStatus;
				}
				continue;
			}

			event.status = EventListUtils.parseInviteStatus(jsonEvent.getString("rsvp_status"));
		}

		// Any parsed event that got no status row falls back to NotReply and is logged.
		for (Event event : temp)
			if (event.status == null) {
				event.status = GuestStatus.NotReply;
				Track.me("StackTrace", "Missing status for event: %s", event.objectId);
			}

		// Only Present registers fids; reading it for Past would ask for a result set that was
		// never queried.
		if (aType == EventTime.Present) {
			JSONArray fids = multiQuery.getResultSet(aMultiQueryResult, "fids");
			result.cachedIds = FacebookJsonParser.collectStrings(fids, "eid");
		}

		return result;
	}

	/**
	 * Uses the caller's query to fetch every event id the user belongs to, their guest counts and
	 * the ids updated since the newest cached time. updatedIds merges three sources:
	 * server-updated ids, ids missing from the cache and ids whose counts changed.
	 * aListOfCachedEvents is changed in place by removeUnlisted.
	 */
	public static SyncState<Event> loadEventIds(List<Event> aListOfCachedEvents, MultiQuery query) throws Exception {
		SyncState<Event> aResult = new SyncState<Event>();

		// "start_time > 0" makes the member query match every event of the user, past and
		// upcoming.
		String fql = memberEventQuery + " > 0";
		query.setQuery("fids", fql);
		query.addSimpleQuery("members_count",
				"SELECT eid, attending_count, unsure_count, declined_count, not_replied_count FROM event WHERE eid IN (SELECT eid FROM #fids)");

		long lLastUpdate = FacebookListUtils.getLatestTime(aListOfCachedEvents);
		fql = "SELECT eid FROM event " + "WHERE eid IN (SELECT eid FROM #fids) " + "AND update_time > %d";
		query.addFormattedQuery("updated", fql, new Object[] { lLastUpdate });

		JSONArray result = query.execute();

		aResult.cachedIds = FacebookJsonParser.collectStrings(query.getResultSet(result, "fids"), "eid");
		aResult.updatedIds = FacebookJsonParser.collectStrings(query.getResultSet(result, "updated"), "eid");

		// NOTE: There could be new events.
		Set<String> getListOfNewEventIds = newEventIds(aListOfCachedEvents, aResult.cachedIds);
		aResult.updatedIds.addAll(getListOfNewEventIds);

		// NOTE: Find deleted ids
		aResult.removedIds = removeUnlisted(aListOfCachedEvents, aResult.cachedIds);

		// NOTE: Find members counts
		Set<String> updatedCountIds = changedEventIds(aListOfCachedEvents, query.getResultSet(result, "members_count"));

		// changedEventIds runs after removeUnlisted, so only events that survived removal are
		// compared.
		aResult.updatedIds.addAll(updatedCountIds);

		return aResult;
	}

	/**
	 * Returns the ids whose parsed guest counts differ from the cached event's guestCounts; rows
	 * for events that are not cached are skipped, since newEventIds already covers them.
	 */
	private static Set<String> changedEventIds(List<Event> aListOfCachedEvents, JSONArray getResultSet)
			throws JSONException {
		Set<String> result = Lists.newSet();

		for (int i = 0; i < getResultSet.length(); i++) {
			JSONObject eventState = getResultSet.getJSONObject(i);

			String id = eventState.getString("eid");
			Event event = FacebookListUtils.findByObjectId(aListOfCachedEvents, id);
			if (event == null)
				continue;

			if (!Lists.areEqual(EventListUtils.parseGuestCounts(eventState), event.guestCounts))
				result.add(id);
		}

		return result;
	}

	/**
	 * Every recent id missing from the set that FacebookListUtils.namesOf builds from the cache
	 * counts as new.
	 */
	private static Set<String> newEventIds(List<Event> aListOfCachedEvents, Set<String> aListOfRecentEventsIds) {
		Set<String> result = Lists.newSet();
		Set<String> aNames = FacebookListUtils.namesOf(aListOfCachedEvents);
		for (String name : aListOfRecentEventsIds) {
			if (!aNames.contains(name))
				result.add(name);
		}

		return result;
	}

	/**
	 * Removes, in place, each cached event whose objectId is not among the recent ids, and returns
	 * those ids. An empty id set empties the whole list.
	 */
	public static Set<String> removeUnlisted(List<Event> aListOfCachedEvents, Set<String> aListOfRecentEventsIds) {
		Set<String> removed = Lists.newSet();
		for (Iterator<Event> i = aListOfCachedEvents.iterator(); i.hasNext();) {
			Event oldEvent = i.next();
			if (aListOfRecentEventsIds.contains(oldEvent.objectId))
				continue;

			// Removing through the iterator keeps the loop valid while the list shrinks.
			i.remove();
			removed.add(oldEvent.objectId);
		}

		return removed;
	}

	/**
	 * Splits the ids into chunks of 50 and adds an events query and a members query for each
	 * chunk. When the count passes 16 or the ids run out, the batch is run through fetchBatches.
	 * Anything already in the passed query runs with the first batch.
	 */
	public static List<Event> fetchEvents(Set<String> aEventIds, MultiQuery query) throws Exception {
		FqlQuery eventsQuery = new FqlQuery(
				"SELECT eid,name,host,description,start_time,end_time,creator,location,privacy,can_invite_friends,update_time FROM event WHERE eid");
		eventsQuery.addValues(aEventIds);

		List<Event> result = Lists.newList();
		int count = 0;
		for (int rarelyMoreThan10 = 0;; rarelyMoreThan10++) {
			String fql = eventsQuery.buildLimited(50);
			// count grows by 3 per chunk, so after six chunks it is 18 and the batch is flushed
			// before the seventh is added. A batch thus holds at most six chunks, up to 300 event
			// ids.
			if (fql == null || count > 16) {
				// fetch nested batches.
				if (!query.isEmpty()) {
					result.addAll(fetchBatches(query));
					query.reset();
				}
				// A null fql means every id has been queued, so the loop ends only after the last
				// batch has been flushed.
				count = 0;

				if (fql == null)
					break;
			}

			String eventsId = String.format("events%d", rarelyMoreThan10);
			query.addSimpleQuery(eventsId, fql);

			query.addIndexedUsersQuery(
					"members",
					String.format("SELECT eid,uid,rsvp_status FROM event_member WHERE eid IN (SELECT eid FROM #%s)",
							eventsId), "uid", rarelyMoreThan10);

			count += 3;
		}

		return result;
	}

	/**
	 * Executes the batch, parses every result set whose name starts with "events" and joins all
	 * "members" result sets into one array. Each member row then goes to its event by eid,
	 * whichever chunk it came from.
	 */
	private static List<Event> fetchBatches(MultiQuery query) throws Exception {
		JSONArray response = query.execute();
		String[] aSpaces = query.getResultNames(response);

		List<Event> result = Lists.newList();

		for (String queryName : aSpaces)
			if (queryName.startsWith("events"))
				result.addAll(parseEvents(query.getResultSet(response, queryName)));

		// attach members.
		JSONArray allMembers = new JSONArray();
		for (String queryName : aSpaces)
			if (queryName.startsWith("members")) {
				JSONArray members = query.getResultSet(response, queryName);
				for (int i = 0; i < members.length(); i++)
					allMembers.put(members.get(i));
			}
		attachMembers(result, allMembers);

		return result;
	}

	/**
	 * Groups member rows by eid, then gives each event its own rows. An event with no rows gets
	 * null, which applyMembers turns into an empty guest list.
	 */
	private static void attachMembers(List<Event> aListOfCachedEvents, JSONArray members) throws Exception {
		Map<String, List<JSONObject>> aMapOfEvents = Lists.newMap();

		for (int i = 0; i < members.length(); i++) {
			JSONObject found = members.getJSONObject(i);
			String eventId = JsonUtils.optString(found, "eid");
			List<JSONObject> anEvents = aMapOfEvents.get(eventId);
			if (anEvents == null)
				anEvents = Lists.newList();

			anEvents.add(found);
			aMapOfEvents.put(eventId, anEvents);
		}

		for (Event event : aListOfCachedEvents) {
			List<JSONObject> aListOfMembers = aMapOfEvents.get(event.objectId);
			applyMembers(event, aListOfMembers);
		}
	}

	/**
	 * Replaces the event's guests with the parsed rows. The current user's row sets the status
	 * instead, and a missing status becomes NotReply. Guest counts are then rebuilt from the
	 * event.
	 */
	private static void applyMembers(Event aEvent, List<JSONObject> aListOfMembers) throws Exception {
		List<GuestItem> aListOfGuests = Lists.newList();
		if (aListOfMembers != null)
			for (JSONObject aMember : aListOfMembers) {
				GuestItem aGuest = parseMember(aEvent, aMember);
				if (aGuest != null)
					aListOfGuests.add(aGuest);
			}

		if (aEvent.status == null)
			aEvent.status = GuestStatus.NotReply;

		aEvent.guests = aListOfGuests;
		aEvent.guestCounts = EventListUtils.getGuestCountsText(aEvent);
		Track.me("Events", "Event: %s", aEvent);
	}

	/**
	 * Returns null for the current user's row, after copying its status onto aEvent when aEvent is
	 * not null. For any other row aEvent must not be null, since its id is read.
	 */
	private static GuestItem parseMember(Event aEvent, JSONObject aMember) throws JSONException {
		FacebookUser aUser = FacebookJsonParser.getUserFlagged(aMember, true);
		GuestStatus aGuestStatus = EventListUtils.parseInviteStatus(JsonUtils.optString(aMember, "rsvp_status"));

		GuestItem aGuest;
		// The current user's own entry sets the event status instead of becoming a guest.
		if (AlbumState.isCurrentUser(aUser)) {
			if (aEvent != null)
				aEvent.status = aGuestStatus;
			aGuest = null;

		} else {
			aGuest = new GuestItem();
			// The guest row points at its event by the event's row id.
			aGuest.index = aEvent.id;
			aGuest.status = aGuestStatus;
			aGuest.message = aUser;

			Track.me("Events", "Member: %s", aGuest);
		}
		return aGuest;
	}

	/**
	 * Maps each row's columns into Event fields: start_time goes to endTime, end_time to
	 * lastUpdate, update_time to startTime, location to title and description to eventId. Rows
	 * whose start_time fits neither date form are logged and skipped, so the list can be shorter
	 * than the array and must be matched by eid, not by index.
	 */
	private static List<Event> parseEvents(JSONArray aEvents) throws Exception {
		List<Event> events = Lists.newList();

		Date tNow = new Date();

		for (int i = 0; i < aEvents.length(); i++) {
			JSONObject aEvent = aEvents.getJSONObject(i);
			Event e = new Event();

			e.owner = FacebookJsonParser.getUserField(aEvent, "creator", true);
			e.objectId = JsonUtils.optString(aEvent, "eid");
			e.name = JsonUtils.optString(aEvent, "name");
			e.eventId = JsonUtils.optString(aEvent, "description");

			e.title = JsonUtils.optString(aEvent, "location");
			// The server can send the text "null" for an empty location; it is stored as a real
			// null.
			if ("null".equals(e.title))
				e.title = null;

			e.privacy2 = BoolInts.toInt(JsonUtils.getBoolean(aEvent, "can_invite_friends"));
			e.startTime = JsonUtils.getDate(aEvent, "update_time");

			// A full date-time is tried first; an all-day date string is the fallback.
			e.endTime = FacebookJsonParser.getZonedDate(aEvent, "start_time");
			if (e.endTime == null)
				e.endTime = FacebookJsonParser.getDayDate(aEvent, "start_time");

			if (e.endTime == null) {
				Track.me("Events", "Event missing: %s: %s", e.name, aEvent);
				continue;
			}

			e.lastUpdate = FacebookJsonParser.getZonedDate(aEvent, "end_time");

			String sPrivacy = JsonUtils.optString(aEvent, "privacy");
			e.setPrivacy(sPrivacy);

			int aEndConvTime = ComparisonUtils.compareDates(e.endTime, tNow);
			if (aEndConvTime != -1) {
				// Events that have not started yet are marked for update.
				e.pendingUpdates = 1;
				e.pendingInvites = 1;
			}

			events.add(e);
		}

		return events;
	}

	/**
	 * Builds an event_member query for friends, or with NOT around MultiQuery.friendFilter for
	 * non-friends, and returns the limit with the query text.
	 */
	private static IdName buildMemberQuery(String aEventId, FriendFilter aFilter, int nCached, int offset) {
		int limit = 50;
		StringBuilder query = new StringBuilder();
		query.append("SELECT uid,rsvp_status FROM event_member WHERE " + "eid = ").append(aEventId).append(" AND ");

		if (aFilter == FriendFilter.NotFriends)
			query.append("NOT (");

		query.append(MultiQuery.friendFilter);
		if (aFilter == FriendFilter.NotFriends)
			query.append(")");

		query.append(" ORDER BY start_time ASC");

		// Friends always page from nCached. Non-friends use the given offset, and take only 10
		// when that offset is 0 and nCached is a multiple of 50. For example, nCached 50 and
		// offset 0 give friends "limit 50 offset 50" and non-friends "limit 10".
		if (aFilter == FriendFilter.NotFriends) {
			if (offset == 0 && nCached % 50 == 0)
				limit = 10;
		} else
			offset = nCached;

		query.append(" ").append("limit").append(" ").append(limit);
		// An offset of 0 is left out, so the first page has no offset clause.
		if (offset > 0)
			query.append(" ").append("offset").append(" ").append(offset);

		return new IdName(limit, query.toString());
	}

	/**
	 * Throws JSONException when the row has no eid, and returns null when no event in aValues has
	 * that objectId.
	 */
	public static Event findEvent(List<Event> aValues, JSONObject jsonEvent) throws JSONException {
		return FacebookListUtils.findByObjectId(aValues, jsonEvent.getString("eid"));
	}
}
