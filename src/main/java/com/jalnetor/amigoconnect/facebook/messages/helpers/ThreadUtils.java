package com.jalnetor.amigoconnect.facebook.messages.helpers;

import android.text.SpannableStringBuilder;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.linkclicks.LinkSpan;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.sync.tasks.MarkThreadReadTask;
import com.jalnetor.amigoconnect.facebook.messages.sync.tasks.MarkThreadsReadTask;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.IoUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ComparisonUtils;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadUtils {
	/**
	 * Other queries append " AND ..." to this text, so it must end with the WHERE condition and
	 * nothing after it.
	 */
	public static final String THREADS_QUERY = "SELECT recipients,snippet,object_id,updated_time,unseen,unread,thread_id FROM thread WHERE folder_id=0";

	/**
	 * Returns how many trailing messages cover the last unreadCount messages with status 0;
	 * statuses [1,0,1,0] with 2 unread give 3. Fewer such messages returns the whole list size.
	 */
	public static int tailCount(int unreadCount, List<ChatMessage> messages) {
		if (unreadCount == 0)
			return 0;

		for (int i = messages.size() - 1; i > -1; i--) {
			if (messages.get(i).status == 0)
				unreadCount--;

			if (unreadCount == 0)
				return messages.size() - i;
		}

		return messages.size();
	}

	/**
	 * Count message since last message from owner AND number of unread
	 * messages.
	 */
	public static int countSinceLastIncoming(MessageThread thread, List<ChatMessage> messages) {
		// Scans at most the last unreadCount messages; an owner message there means only the
		// messages after it count. Size 5, unread 3, owner at index 3 gives 1.
		int unreadCount = thread.unreadCount;

		if (unreadCount == 0)
			return unreadCount;

		if (CollectionUtils.areAllEmpty(messages))
			return unreadCount;

		for (int i = messages.size() - 1, minEdge = i - unreadCount; i > minEdge; i--) {
			ChatMessage message = messages.get(i);
			boolean isOwner = AccountManager.isOwner(message.sender);
			if (isOwner)
				return messages.size() - 1 - i;
		}

		return unreadCount;
	}

	public static int countUnseenSince(List<ChatMessage> messages, Date lastUpdated) {
		int unseenCount = 0;
		// Without a previous update time everything counts as unseen, reported as 999.
		if (lastUpdated == null)
			return 999;

		// Returns the count from the first status-0 message newer than lastUpdated through the
		// end, or 0 if there is none.
		for (int i = 0; i < messages.size(); i++) {
			ChatMessage message = messages.get(i);
			int compare = ComparisonUtils.compareDates(lastUpdated, message.date);
			if (compare == -1) // lastUpdated < message.date
				if (message.status == 0)
					return messages.size() - i;
		}

		return unseenCount;
	}

	public static void persistThread(MessageThread thread) {
		if (thread != null)
			Database2.enqueue(new MarkThreadReadTask(thread));
	}

	public static void attachMessages(List<MessageThread> threads, List<ChatMessage> messages, MessageCache messageCache) {
		MessageThread cachedThread;
		int lastIndex = -1;

		for (ChatMessage message : messages) {
			cachedThread = null;
			int position = message.getPosition();

			// The first message always runs the full search; later ones reuse the last matched
			// thread while positions repeat, saving a scan per message.
			if (lastIndex == -1) {
				lastIndex = 0;
			} else {
				cachedThread = threads.get(lastIndex);
				if (cachedThread.id != position)
					cachedThread = null;
			}

			if (cachedThread == null)
				for (int i = 0; i < threads.size(); i++) {
					MessageThread thread = threads.get(i);
					if (thread.id == position) {
						lastIndex = i;
						cachedThread = thread;
						break;
					}
				}

			// Every message's position must match some thread's position.
			if (cachedThread == null)
				IoUtils.fail(position);

			cachedThread.pendingMessages.add(message);
			message.setThread(cachedThread);
		}

		// Load cached texts and sort each thread's messages.
		for (MessageThread thread : threads) {
			// saveThread fills each message's text from the cache, or a placeholder if no file
			// exists; sorting follows so each list uses ChatMessage's own ordering.
			messageCache.saveThread(thread);
			Collections.sort(thread.pendingMessages);
		}
	}

	public static void persistThreads(List<MessageThread> threads) {
		if (threads != null)
			Database2.enqueue(new MarkThreadsReadTask(threads));
	}

	public static List<MessageThread> fetchThreads(Date updatedSince) throws Exception {
		List<MessageThread> threads = Lists.newList();
		MultiQuery fql = GraphRequest.getInstance().getFql();

		String query;

		if (updatedSince == null) {
			query = THREADS_QUERY;
		} else {
			// Only threads whose updated_time is strictly greater than updatedSince, in Unix
			// seconds, are requested.
			query = String.format("%s AND %s > %d", THREADS_QUERY, "updated_time", DateUtils2.toUnixSeconds(updatedSince));
		}

		int numberOfThreadsTotal = 0;

		// Keep paging while a full page of 600 threads came back.
		do {
			int numberOfThreads = threads.size();
			numberOfThreadsTotal = fql.addPagedQueriesWithUsers("threads", query, "recipients", 50, numberOfThreadsTotal, 12);
			JSONArray array = fql.execute();

			for (String name : fql.getResultNames(array))
				if (!name.startsWith("users")) {
					JSONArray data = fql.getResultSet(array, name);
					for (int i = 0; i < data.length(); i++) {
						JSONObject thread = data.getJSONObject(i);
						MessageThread element = parseThread(thread);
						threads.add(element);
					}
				}

			// A round adding anything other than exactly 600 threads ends paging, and so does an
			// empty round.
			if (threads.size() - numberOfThreads != 600)
				break;

		} while (true);

		return threads;
	}

	public static List<MessageThread> fetchThreadsSince(List<MessageThread> threads, boolean isOlder) throws Exception {
		List<MessageThread> viewThreads = Lists.newList();
		MultiQuery fql = GraphRequest.getInstance().getFql();

		StringBuilder res = new StringBuilder(THREADS_QUERY);

		// With no known threads, the query has no time filter, ordering or limit.
		if (!CollectionUtils.areAllEmpty(threads)) {
			res.append(" AND ").append("updated_time");

			Date filterDate;
			// Older pages go below the earliest known thread's time and newer ones above the
			// latest; both come newest first, at most 50.
			if (isOlder) {
				res.append(" < ");
				filterDate = FacebookListUtils.getEarliestDate(threads);
			} else {
				res.append(" > ");
				filterDate = FacebookListUtils.getLatestDate(threads);
			}

			long lastCheckedTime = DateUtils2.toUnixSeconds(filterDate);
			res.append(lastCheckedTime);
			res.append(" ORDER BY ").append("updated_time").append(" DESC");
			res.append(" LIMIT ").append(50);
		}

		fql.addQuery("threads", res.toString(), "recipients");
		JSONArray array = fql.execute();
		JSONArray data = fql.getResultSet(array, "threads");
		for (int i = 0; i < data.length(); i++) {
			JSONObject message = data.getJSONObject(i);
			MessageThread element = parseThread(message);
			viewThreads.add(element);
		}

		return viewThreads;
	}

	public static MessageThread parseThread(JSONObject json) throws Exception {
		MessageThread thread = new MessageThread();
		// thread_id is required and a missing one throws; unread and unseen default to 0.
		thread.objectId = json.getString("thread_id");
		thread.unreadCount = JsonUtils.getIntOrZero(json, "unread");
		thread.unseenCount = JsonUtils.getIntOrZero(json, "unseen");
		// body keeps the server snippet, while buildSummary later writes participant names into
		// snippet.
		thread.body = JsonUtils.optString(json, "snippet");
		thread.timestamp = FacebookJsonParser.getUpdatedDate(json);
		thread.entries = parseRecipients(json);

		String objectId = JsonUtils.optString(json, "object_id");
		// key is set only for a nonzero object_id, prefixed with "_".
		if (!"0".equals(objectId))
			thread.key = "_" + objectId;

		Track.me("Messages", "Thread: %s", thread);
		return thread;
	}

	public static void toViewModels(List<MessageThread> threads, List<FacebookUser> viewUsers) {
		for (MessageThread thread : threads) {
			// Adds one user per thread, in thread order, and also overwrites each thread's
			// snippet.
			FacebookUser firstArtist = buildSummary(thread);
			viewUsers.add(firstArtist);
		}
	}

	public static CharSequence describeUsers(List<FacebookUser> users, ActivityWithProgress activity) {
		return describeUsersWithPrefix(null, users, activity);
	}

	public static CharSequence describeUsersWithPrefix(String prefix, List<FacebookUser> users,
			ActivityWithProgress activity) {
		SpannableStringBuilder link = new SpannableStringBuilder();
		if (prefix != null)
			link.append(prefix);

		// Links at most three users, then appends the and_also_users text and stops.
		int position = 0;
		for (FacebookUser user : users) {
			if (position == 3) {
				String rest = ResourceHelper.getString(R.string.and_also_users);
				String description = String.format(rest, users.size() - 3);
				link.append(description);
				break;
			}

			if (position > 0)
				link.append(", ");

			LinkSpan.appendLink(link, activity, user);
			position++;
		}

		return link;
	}

	private static FacebookUser buildSummary(MessageThread thread) {
		StringBuilder summary = new StringBuilder();
		FacebookUser firstArtist = null;
		int position = 0;

		// Owner entries are skipped entirely and are never named in the summary.
		for (MessageSlot slot : thread.entries) {
			boolean isOwner = AccountManager.isOwner(slot.message);
			if (isOwner)
				continue;

			// The returned user is the first non-owner entry whose hasName() is true.
			if (firstArtist == null)
				if (slot.message.hasName())
					firstArtist = slot.message;

			// A fourth non-owner ends the list with an "and also" count.
			if (position == 3) {
				summary.append(String.format(" and also %d user.", thread.entries.size() - 3));
				break;
			}

			if (position > 0)
				summary.append(", ");

			summary.append(slot.message.name);
			position++;
		}

		thread.snippet = summary.toString();

		// With no such entry, the current account's user is returned and its name replaces the
		// summary.
		if (firstArtist == null) {
			firstArtist = AccountManager.current.user;
			thread.snippet = firstArtist.name;
		}

		return firstArtist;
	}

	private static List<MessageSlot> parseRecipients(JSONObject json) throws JSONException {
		List<MessageSlot> artists = Lists.newList();

		JSONArray recipients = json.getJSONArray("recipients");
		// One slot per recipient id, in the order received, resolved through LinkCache.
		for (int i = 0; i < recipients.length(); i++) {
			String uid = recipients.getString(i);

			MessageSlot slot = new MessageSlot();
			slot.message = LinkCache.getInstance().getLinkByUrl(uid);
			artists.add(slot);
		}

		return artists;
	}
}
