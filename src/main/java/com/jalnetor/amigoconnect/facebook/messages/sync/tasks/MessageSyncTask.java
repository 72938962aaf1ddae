/*
 * Writes synced message data into storage, choosing the path by the type of data it was given: a
 * SyncState of threads, a SyncState of messages, or a plain list of threads to mark seen. Each
 * path hands its state to EntitySync, and the thread and message paths also update the message
 * cache and run the friend id sync. Any other data, including a SyncState of another type, throws
 * RuntimeException.
 */
package com.jalnetor.amigoconnect.facebook.messages.sync.tasks;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.messages.MessageStore;
import com.jalnetor.amigoconnect.database.sync.EntitySync;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.tasks.queue.DataStoreTask;
import com.jalnetor.amigoconnect.facebook.messages.helpers.MessageCache;
import com.jalnetor.amigoconnect.facebook.messages.events.MarkSeenThreadList;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendIdsSyncTask;

import java.util.List;

public class MessageSyncTask extends DataStoreTask {

	/**
	 * The message store is looked up once, when the task is constructed.
	 */
	private final MessageStore messageDao = Database2.conversationTable.getMessageStore();

	public MessageSyncTask(Object data) {
		super(data);
	}

	@Override
	protected void execute() throws Exception {
		if (data instanceof SyncState<?>) {
			Class<?> type = ((SyncState<?>) data).getType();

			if (type.equals(MessageThread.class)) {
				@SuppressWarnings("unchecked")
				SyncState<MessageThread> s = (SyncState<MessageThread>) data;
				saveThreads(s);
			} else if (type.equals(ChatMessage.class)) {
				@SuppressWarnings("unchecked")
				SyncState<ChatMessage> s = (SyncState<ChatMessage>) data;
				saveMessageList(s);
			} else
				throw new RuntimeException();
		} else if (data instanceof List<?>) {
			@SuppressWarnings("unchecked")
			List<MessageThread> s = (List<MessageThread>) data;
			saveThreadList(s);
		} else
			throw new RuntimeException();
	}

	private void saveThreadList(List<MessageThread> list) {
		if (list == null)
			return;

		SyncState<MessageThread> state = new SyncState<MessageThread>(list);

		// Only threads with unseen messages are zeroed and recorded as updated; when there are
		// none, nothing is synced and no event is posted.
		for (MessageThread item : list)
			if (item.unseenCount > 0) {
				item.unseenCount = 0;
				state.updatedIds.add(item.objectId);
			}

		if (!state.updatedIds.isEmpty()) {
			EntitySync<MessageThread> sync;

			sync = new EntitySync<MessageThread>(Database2.conversationTable, state);

			sync.hasNoChanges();

			// The posted event carries the whole list, not only the updated threads.
			new MarkSeenThreadList(list).post();
		}
	}

	private void saveMessageList(SyncState<ChatMessage> state) {
		MessageCache cache;

		cache = messageDao.getSorter();

		for (ChatMessage item : state.values)
			if (item.id == -1 || state.updatedIds.contains(item.objectId))
				cache.writeFile(item.objectId, item.getThread().objectId, item.text);

		FriendIdsSyncTask.runSync();

		EntitySync<ChatMessage> sync;

		sync = new EntitySync<ChatMessage>(messageDao, state);

		sync.hasNoChanges();
	}

	private void saveThreads(SyncState<MessageThread> state) {
		// Friend ids are synced before the threads' snippets are cached and the threads are
		// stored.
		FriendIdsSyncTask.runSync();

		MessageCache cache;

		cache = messageDao.getSorter();

		for (MessageThread item : state.values)
			cache.writeSnippet(item);

		EntitySync<MessageThread> sync;

		sync = new EntitySync<MessageThread>(Database2.conversationTable, state);

		sync.hasNoChanges();
	}
}
