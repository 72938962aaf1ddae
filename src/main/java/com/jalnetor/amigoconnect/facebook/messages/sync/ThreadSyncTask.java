package com.jalnetor.amigoconnect.facebook.messages.sync;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadPage;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.sync.tasks.MessageSyncTask;
import com.jalnetor.amigoconnect.facebook.messages.helpers.ThreadUtils;
import com.jalnetor.amigoconnect.facebook.messages.threadsync.ThreadIdTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.amigoconnect.facebook.tasks.queue.TaskQueue;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.JsonUtils;
import com.jalnetor.yura.commons.callbacks.Filter;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreadSyncTask extends ListTask<ChatMessage> {

	protected final boolean fullSync;
	/**
	 * Holds the single thread given to the constructor; fetchThreadDetails builds one message
	 * query for each entry.
	 */
	protected final List<MessageThread> threadList;
	/**
	 * Collects the sync tasks queued by finishLoad and updateThreadStats; persistThread applies
	 * them all at once.
	 */
	protected final TaskQueue changes;
	private MessageThread thread;

	public ThreadSyncTask(MessageThread thread, boolean fullSync, EventReceiver receiver) {
		super(receiver);
		this.fullSync = fullSync;
		this.threadList = Lists.listOf(new MessageThread[] { thread });
		this.changes = new TaskQueue();
	}

	public MessageThread getThread() {
		return thread;
	}

	@Override
	protected void execute() throws Exception {
		// The server's thread becomes the result, while the constructor's thread serves as the
		// saved copy in the merge.
		ThreadSyncState state = fetchThreadDetails(threadList, fullSync);
		thread = state.thread;

		String threadId = thread.objectId;
		// Message pages are keyed by thread id. This is null if the response had no result set
		// under that id.
		thread.pendingMessages = state.messagesByKey.get(threadId);

		Database2.conversations.getMessageStore().getMessagesFor(thread);
		MessageThread defaultThread = threadList.get(0);
		finishLoad(defaultThread, thread, thread.pendingMessages);

		persistThread(thread);
	}

	protected void persistThread(MessageThread thread) {
		ThreadPage e = new ThreadPage(thread, fullSync);
		e.post();

		LinkCache.getInstance().commit();
		Database2.applyChanges(changes);
	}

	/**
	 * table.values is the fresh page list itself, which this method grows and sorts in place, so
	 * both the caller's list and the returned table hold the merged messages.
	 */
	protected SyncState<ChatMessage> mergeMessages(MessageThread savedThread, MessageThread lastUpdated, List<ChatMessage> lastPageLoaded) {
		SyncState<ChatMessage> table = new SyncState<ChatMessage>(ChatMessage.class);
		table.values = lastPageLoaded;

		if (savedThread != null) {
			boolean noHistory = savedThread.pendingMessages == null;
			if (noHistory) {
				List<ChatMessage> pendings = Database2.conversations.getMessageStore().getMessagesFor(savedThread);
				savedThread.pendingMessages = pendings;
			}

			MessageThread old = savedThread;
			MessageThread latest = lastUpdated;
			latest.fetchedAt = old.fetchedAt;

			// The copy shrinks as matches are removed, so at the end it holds only saved messages
			// that the page did not return.
			List<ChatMessage> savedMessages = Lists.copyOf(old.pendingMessages);

			// Status 0 messages move out of the copy into their own list, to be matched by sender
			// and text rather than by id.
			List<ChatMessage> deferredMessages = filterPending(savedMessages);

			for (int i = 0; i < lastPageLoaded.size(); i++) {
				ChatMessage from = lastPageLoaded.get(i);
				from.setThread(latest);

				// Look for same message in saved messages.
				ChatMessage savedCopy = FacebookListUtils.removeByObjectId(savedMessages, from.objectId);

				if (savedCopy == null) {
					// New message in thread. Search for status=0 messages.
					if (reconcilePending(from, table, deferredMessages)) {
						Track.me("Messages", "Deferred msg: %s", from);
					} else {
						Track.me("Messages", "New msg: %s", from);
					}
				} else if (from.test(savedCopy)) {
					table.updatedIds.add(from.objectId);
					Track.me("Messages", "Upd msg: %s", from);
				}
			}

			// If the page's first message is dated 10:00, an unmatched saved message from 09:00 is
			// appended back with its id put in the removed set, while one from 10:30 is dropped
			// from the list.
			List<ChatMessage> adds = deferOlderMessages(savedMessages, lastPageLoaded, table);
			lastPageLoaded.addAll(adds);

			// Pending messages that were not matched in the fresh page are kept.
			lastPageLoaded.addAll(deferredMessages);
		}

		Collections.sort(lastPageLoaded);
		updateThreadStats(savedThread, lastUpdated, lastPageLoaded);

		return table;
	}

	private List<ChatMessage> deferOlderMessages(List<ChatMessage> from, List<ChatMessage> curr, SyncState<ChatMessage> table) {
		// With an empty page every leftover saved message is returned, and none is marked removed.
		if (curr.isEmpty()) {
			return from;
		}

		long topDate = curr.get(0).date.getTime();
		List<ChatMessage> keep = Lists.newList();
		Filter<ChatMessage> f = new OlderMessageFilter(this, topDate, keep);
		List<ChatMessage> removed = CollectionUtils.filter(from, f);
		if (!removed.isEmpty()) {
			Set<String> ids = FacebookListUtils.namesOf(removed);
			table.removedIds.addAll(ids);
		}

		return keep;
	}

	private boolean reconcilePending(ChatMessage fresh, SyncState<ChatMessage> table, List<ChatMessage> pending) {
		// The first pending message with the same sender instance and equal text is deleted from
		// the store and from the pending list and recorded as removed, and its uuid passes to the
		// fresh message; later pending messages are not checked.
		for (int i = 0; i < pending.size(); i++) {
			ChatMessage pend = pending.get(i);

			boolean matched = pend.sender == fresh.sender && pend.text.equals(fresh.text);
			if (!matched) {
				continue;
			}

			// Found match: the pending copy is replaced by the fresh message.
			pending.remove(i);
			Database2.conversations.getMessageStore().getSorter().removeMessage(pend.objectId, pend.getThread().objectId);

			table.removedIds.add(pend.objectId);

			// Keep the uuid of the pending message.
			fresh.uuid = pend.uuid;

			return true;
		}

		return false;
	}

	private List<ChatMessage> filterPending(List<ChatMessage> saved) {
		Filter<ChatMessage> flt = new PendingMessageFilter(this);
		List<ChatMessage> deferredMessages = CollectionUtils.filterRemoving(saved, flt, true);
		return deferredMessages;
	}

	protected ThreadSyncState fetchThreadDetails(List<MessageThread> list, boolean fullSync) //
			throws Exception {
		ThreadSyncState state = new ThreadSyncState(this);

		MultiQuery req = GraphRequest.getInstance().getFql();
		// Each listed thread gets a message query named by its id. The thread query uses the last
		// id seen, which is the only one when the list holds one thread.
		String threadKey = null;

		// Preparing batch request
		for (MessageThread found : list) {
			threadKey = found.objectId;

			StringBuilder query = new StringBuilder();
			query.append("SELECT message_id, author_id, body, created_time FROM message WHERE thread_id = '").append(threadKey).append("'");
			// On a full sync with loaded messages, only those older than the earliest one, in Unix
			// seconds, are requested; with none loaded the query falls back to the newest 25.
			if (fullSync) {
				Date date = FacebookListUtils.getEarliestDate(found.pendingMessages);
				if (date != null) {
					query.append(" AND created_time < ").append(DateUtils2.toUnixSeconds(date));
				}
			}
			query.append(" ORDER BY created_time DESC").append(" LIMIT ").append(25);

			req.addSimpleQuery(threadKey, query.toString());
		}

		StringBuilder builder = new StringBuilder();
		builder.append("SELECT recipients,snippet,object_id,updated_time,unseen,unread,thread_id FROM thread WHERE folder_id=0");

		builder.append(" AND ").append("thread_id").append("=").append(threadKey);

		req.addQuery("thread", builder.toString(), "recipients");

		JSONArray response = req.execute();
		// execute is called again until it returns null, so results spread over several responses
		// are collected; a later result under the same name replaces an earlier one.
		while (response != null) {
			for (String name : req.getResultNames(response)) {
				if (name.equals("thread")) {
					JSONArray j = req.getResultSet(response, "thread");

					JSONObject ht = j.getJSONObject(0);
					MessageThread thread = ThreadUtils.parseThread(ht);
					state.thread = thread;
				} else {
					List<ChatMessage> msgs = Lists.newList();

					JSONArray j = req.getResultSet(response, name);
					// The result set's name is the thread id, so the parsed messages are linked to
					// the local thread object.
					MessageThread thread = FacebookListUtils.findByObjectId(list, name);

					for (int i = 0; i < j.length(); i++) {
						JSONObject h = j.getJSONObject(i);

						ChatMessage cm = parseMessage(h);
						cm.setThread(thread);
						msgs.add(cm);
					}

					Track.me("Messages", "Thread %s. Current messages: %d", name, msgs.size());

					Collections.sort(msgs);

					state.messagesByKey.put(name, msgs);
				}
			}

			response = req.execute();
		}

		return state;
	}

	private ChatMessage parseMessage(JSONObject j) throws Exception {
		ChatMessage m = new ChatMessage();
		m.objectId = j.getString("message_id");
		m.sender = FacebookJsonParser.getUserField(j, "author_id", true);
		m.text = j.getString("body");
		m.date = JsonUtils.getDate(j, "created_time");
		// Every parsed message starts with status 0, the value the pending filter picks.
		m.status = 0;

		return m;
	}

	protected void finishLoad(MessageThread loadedThread, MessageThread updatedThread, List<ChatMessage> msgs) {
		// The merge queues the thread's stats change first; this message change is queued after
		// it, with a listener built from the updated thread.
		SyncState<ChatMessage> table = mergeMessages(loadedThread, updatedThread, msgs);

		ThreadIdTask idTask = new ThreadIdTask(updatedThread);
		table.setListener(idTask);

		MessageSyncTask syncTask = new MessageSyncTask(table);
		changes.enqueue(syncTask);
	}

	private void updateThreadStats(MessageThread old, MessageThread lastThread, List<ChatMessage> list) {
		int newLastTimeUnseen = ThreadUtils.countUnseenSince(list, old.lastUpdated);

		int tailCount = ThreadUtils.tailCount(lastThread.unreadCount, list);
		lastThread.unreadCount = Math.min(tailCount, newLastTimeUnseen);

		lastThread.unreadCount = ThreadUtils.countSinceLastIncoming(lastThread, list);

		// lastUpdated becomes the date of the message just before the unread tail. With 10
		// messages and 3 unread the index is 10-3-1 = 6, and it is clamped to 0 when all of them
		// are unread.
		if (CollectionUtils.notAllEmpty(list)) {
			int size = list.size();
			int sub = size - lastThread.unreadCount;
			int i = sub - 1;

			i = i >= 0 ? i : 0;

			lastThread.lastUpdated = list.get(i).date;
		} else {
			lastThread.lastUpdated = null;
		}

		if (old != null) {
			lastThread.test(old);
		}

		SyncState<MessageThread> table = new SyncState<MessageThread>(MessageThread.class);

		table.values = Lists.listOf(new MessageThread[] { lastThread });
		// The thread is listed as updated whatever test returns.
		table.updatedIds.add(lastThread.objectId);

		MessageSyncTask syncTask = new MessageSyncTask(table);
		changes.enqueue(syncTask);
	}

}
