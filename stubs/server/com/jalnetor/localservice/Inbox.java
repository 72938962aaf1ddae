// Local replacement for the social network's service: its message threads, shared by the chat and the web pages that send and mark messages.
package com.jalnetor.localservice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A message goes into the thread of exactly its sender and recipients (made when there is none);
 * the recipients' unread and unseen counts grow, the sender has read the thread.
 */
final class Inbox {
	/**
	 * Told about every stored message, to deliver it to the recipients who are in the chat.
	 */
	interface Delivery {
		void deliver(long from, long to, String body);
	}

	private final Store store;
	volatile Delivery delivery;

	Inbox(Store store) {
		this.store = store;
	}

	/**
	 * Sends body from the sender to the people of the thread, or to the given recipients when
	 * threadId is null. Returns the thread's id, or null when the sender is not in that thread.
	 */
	String send(long from, String threadId, Collection<Long> recipients, String body) throws SQLException {
		synchronized (store) {
			if (threadId == null)
				threadId = threadOf(from, recipients);
			else if (store.value("SELECT 1 FROM thread_member WHERE thread_id = ? AND uid = ?", threadId, from) == null)
				return null;
			long now = Store.now();
			store.execute("INSERT INTO message_data VALUES (?, ?, ?, ?, ?)", threadId + "_" + store.nextId(), threadId, from, body, now);
			store.execute("UPDATE thread_member SET unread = unread + 1, unseen = unseen + 1, folder_id = 0 WHERE thread_id = ? AND uid <> ?",
					threadId, from);
			store.execute("UPDATE thread_member SET unread = 0, unseen = 0 WHERE thread_id = ? AND uid = ?", threadId, from);
			Delivery d = delivery;
			if (d != null)
				for (long member : members(threadId))
					if (member != from)
						d.deliver(from, member, body);
			return threadId;
		}
	}

	/**
	 * The viewer has read the thread (read true) or marks it unread again.
	 */
	void markRead(long viewer, String threadId, boolean read) throws SQLException {
		store.execute("UPDATE thread_member SET unread = ?, unseen = 0 WHERE thread_id = ? AND uid = ?", read ? 0 : 1, threadId, viewer);
	}

	List<Long> members(String threadId) throws SQLException {
		List<Long> members = new ArrayList<Long>();
		for (Map<String, Object> row : store.query("SELECT uid FROM thread_member WHERE thread_id = ? ORDER BY uid", threadId))
			members.add(((Number) row.get("uid")).longValue());
		return members;
	}

	/**
	 * The thread whose members are the sender and the recipients, made when there is none.
	 */
	private String threadOf(long from, Collection<Long> recipients) throws SQLException {
		TreeSet<Long> people = new TreeSet<Long>(recipients);
		people.add(from);
		for (Map<String, Object> row : store.query("SELECT thread_id FROM thread_member WHERE uid = ?", from)) {
			String threadId = (String) row.get("thread_id");
			if (new TreeSet<Long>(members(threadId)).equals(people))
				return threadId;
		}
		long id = store.nextId();
		String threadId = String.valueOf(id);
		store.execute("INSERT INTO thread_data(thread_id, object_id) VALUES (?, ?)", threadId, id);
		for (long uid : people)
			store.execute("INSERT INTO thread_member(thread_id, uid) VALUES (?, ?)", threadId, uid);
		return threadId;
	}
}
