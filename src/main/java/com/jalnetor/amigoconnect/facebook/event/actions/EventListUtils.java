package com.jalnetor.amigoconnect.facebook.event.actions;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.EventTime;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;
import com.jalnetor.amigoconnect.facebook.event.task.MemberSyncTask;
import com.jalnetor.amigoconnect.facebook.event.ui.InvitedFriendsTab;
import com.jalnetor.amigoconnect.facebook.event.update.RefreshEventsTask;
import com.jalnetor.amigoconnect.facebook.event.update.ResetEventTask;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Invite statuses (their texts, stored codes and API names), event lists by time and the
 * background updates of the event screens.
 */
public class EventListUtils {
	private static final String[] STATUS_TEXTS = { "Attending", "Maybe", "Declined", "Not reply", "Invited",
			"Friends to invite", "Not invited" };

	public static String getInviteStatusText(GuestStatus status) {
		return status == null ? "" : STATUS_TEXTS[status.ordinal()];
	}

	/**
	 * Codes start at 1 in the order of GuestStatus: 1 attending, 2 maybe, 3 declined, 4 not
	 * replied. No status is 0.
	 */
	public static int getInviteStatusCode(GuestStatus status) {
		return status == null ? 0 : status.ordinal() + 1;
	}

	/**
	 * The status of a code from getInviteStatusCode; 0 or an unknown code gives null.
	 */
	public static GuestStatus inviteStatusFromCode(int code) {
		GuestStatus[] values = GuestStatus.values();
		return code < 1 || code > values.length ? null : values[code - 1];
	}

	public static GuestStatus parseInviteStatus(int code) {
		return inviteStatusFromCode(code);
	}

	/**
	 * The API's rsvp_status: attending, unsure, declined, not_replied. Anything else is
	 * NotInvited.
	 */
	public static GuestStatus parseInviteStatus(String rsvpStatus) {
		if ("attending".equals(rsvpStatus))
			return GuestStatus.Attending;
		if ("unsure".equals(rsvpStatus))
			return GuestStatus.Unsure;
		if ("declined".equals(rsvpStatus))
			return GuestStatus.Declined;
		if ("not_replied".equals(rsvpStatus) || "noreply".equals(rsvpStatus))
			return GuestStatus.NotReply;
		return GuestStatus.NotInvited;
	}

	/**
	 * The guests under a status filter of the guest list: Invited keeps everyone invited, whatever
	 * the answer; FriendsToInvite the friends not invited yet (NotInvited); any other status the
	 * guests with that answer. A null status keeps them all.
	 */
	public static List<GuestItem> filterGuests(List<GuestItem> guests, GuestStatus status) {
		List<GuestItem> result = new ArrayList<GuestItem>();
		for (GuestItem guest : guests)
			if (matchesFilter(guest.status, status))
				result.add(guest);
		return result;
	}

	private static boolean matchesFilter(GuestStatus guest, GuestStatus filter) {
		if (filter == null)
			return true;
		if (filter == GuestStatus.Invited)
			return guest != null && guest != GuestStatus.NotInvited && guest != GuestStatus.FriendsToInvite;
		if (filter == GuestStatus.FriendsToInvite)
			return guest == GuestStatus.NotInvited;
		return guest == filter;
	}

	/**
	 * The guests (and the current user, when asked and their own answer matches) who gave that
	 * answer.
	 */
	public static List<FacebookUser> getInvitedUsers(GuestStatus status, Event event, boolean withSelf) {
		List<FacebookUser> users = new ArrayList<FacebookUser>();
		if (withSelf && event.status == status) {
			Account account = FacebookUtils.getCurrentAccount();
			if (account != null)
				users.add(account.user);
		}
		if (event.guests != null)
			for (GuestItem guest : filterGuests(event.guests, status))
				users.add(guest.message);
		return users;
	}

	/**
	 * An event is past once it has started; endTime holds the start_time (see EventLoader).
	 */
	public static List<Event> filterEvents(List<Event> events, EventTime time) {
		List<Event> result = new ArrayList<Event>();
		if (events == null)
			return result;
		Date now = new Date();
		for (Event event : events) {
			boolean past = event.endTime != null && event.endTime.before(now);
			if (past == (time == EventTime.Past))
				result.add(event);
		}
		return result;
	}

	/**
	 * Past events latest first; present events soonest first.
	 */
	public static void sortEvents(List<Event> events, EventTime time) {
		if (time == EventTime.Past)
			Collections.sort(events);
		else
			Collections.sort(events, Collections.reverseOrder());
	}

	/**
	 * The earliest start, in Unix seconds, of the events of that time; 0 when there is none. Older
	 * past events are paged from there.
	 */
	public static long getEarliestTime(List<Event> events, EventTime time) {
		long earliest = 0;
		for (Event event : filterEvents(events, time))
			if (event.endTime != null) {
				long seconds = event.endTime.getTime() / 1000;
				if (earliest == 0 || seconds < earliest)
					earliest = seconds;
			}
		return earliest;
	}

	/**
	 * "attending/maybe/declined/not replied" from the counts of an API event row.
	 */
	public static String parseGuestCounts(JSONObject event) {
		return formatCounts(event.optInt("attending_count"), event.optInt("unsure_count"),
				event.optInt("declined_count"), event.optInt("not_replied_count"));
	}

	/**
	 * The same counts taken from the event's guests and the current user's own answer.
	 */
	public static String getGuestCountsText(Event event) {
		int[] counts = new int[4];
		if (event.guests != null)
			for (GuestItem guest : event.guests)
				if (guest.status != null && guest.status.ordinal() < 4)
					counts[guest.status.ordinal()]++;
		if (event.status != null && event.status.ordinal() < 4)
			counts[event.status.ordinal()]++;
		return formatCounts(counts[0], counts[1], counts[2], counts[3]);
	}

	private static String formatCounts(int attending, int unsure, int declined, int notReplied) {
		return String.format("%d/%d/%d/%d", attending, unsure, declined, notReplied);
	}

	/**
	 * Clears the new-invite marks of the shown events in the background.
	 */
	public static void loadEventsAsync(List<Event> events, EventTime time) {
		if (events != null)
			Database2.post(new RefreshEventsTask(events, time));
	}

	/**
	 * Marks the opened event as read in the background.
	 */
	public static void removeEventAsync(Event event) {
		if (event != null)
			Database2.post(new ResetEventTask(event));
	}

	/**
	 * Loads the guests of the tab's event again.
	 */
	public static void showEventDetails(InvitedFriendsTab tab) {
		tab.runTask(new MemberSyncTask(tab.getUnionPage(), tab));
	}
}
