/*
 * Stores chat messages in the messages table, each row tied to its thread through threadId, and
 * pairs them with a MessageCache that ThreadStore shares through getSorter. Loading for one
 * thread, attaching messages to many threads and finding pending messages all read rows here. They
 * then consult the cache, keyed by message fid and thread fid, which is where message text comes
 * from. A message's position carries its thread's row id: bindValues writes it as threadId, and
 * findPending matches it against thread ids.
 */
package com.jalnetor.amigoconnect.database.repository.messages;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.columns.messages.MessageColumns;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.helpers.MessageCache;
import com.jalnetor.amigoconnect.facebook.messages.helpers.ThreadUtils;
import com.jalnetor.amigoconnect.facebook.util.FacebookMappers;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.commons.utils.Lists;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class MessageStore extends BaseRepository<ChatMessage> {

	/**
	 * ThreadStore holds this same instance, so cache clears there affect the reads here.
	 */
	private final MessageCache sorter = new MessageCache();

	public MessageStore(Database p) {
		super(p);
	}

	public List<ChatMessage> getMessagesFor(MessageThread thread) {
		// The rows are handed to the cache under the thread fid before sorting, and then each
		// message gets the thread object.
		List<ChatMessage> list = super.findByParentId(thread.id);
		sorter.saveMessages(list, thread.objectId);
		Collections.sort(list);
		for (ChatMessage message : list) {
			message.setThread(thread);
		}
		return list;
	}

	public void attachMessages(List<MessageThread> source) {
		Set<String> ids = Lists.newHashSet();
		List<MessageThread> threads = Lists.newArrayList();
		for (MessageThread thread : source) {
			// Only threads not yet loaded are queried, and giving them an empty list here makes a
			// repeated call skip them. For thread A (null) and thread B (already a list), only A's
			// id is batched.
			if (thread.pendingMessages == null) {
				ids.add(Integer.toString(thread.id));
				thread.pendingMessages = Lists.newArrayList();
				threads.add(thread);
			}
		}
		if (!ids.isEmpty()) {
			List<ChatMessage> messages = Lists.newArrayList();
			// Messages for all selected threads are loaded in batches into one list, and
			// ThreadUtils.attachMessages then spreads them over the threads using the cache.
			batchCollection(ids, new MessagesByThreadLoader(this, messages));
			ThreadUtils.attachMessages(threads, messages, sorter);
		}
	}

	@Override
	public void saveAll(Collection<ChatMessage> source) {
		super.saveAll(source);
	}

	public MessageCache getSorter() {
		return sorter;
	}

	@Override
	protected void bindValues(QueryBuilder query, ChatMessage entity) {
		query.put("threadId", entity.getPosition());
		query.put("fid", entity.objectId);
		query.put("date", entity.date);
		query.put("status", entity.status);
		query.put("clientMessageId", entity.uuid);
		// The owner column is written only when a sender is set.
		if (entity.sender != null)
			query.put("owner", entity.sender.id);
	}

	@Override
	protected String getTableName() {
		return "messages";
	}

	@Override
	protected String[] getColumns() {
		return MessageColumns.COLUMNS;
	}

	@Override
	protected ChatMessage readRow(RowReader r) {
		ChatMessage message = new ChatMessage();
		message.id = r.nextInt();
		// The second column is the thread id, kept as the position.
		message.setPosition(r.nextInt());
		message.objectId = r.nextString();
		message.date = r.nextDate();
		// The sender id is resolved through LinkCache instead of being kept as a number.
		message.sender = LinkCache.getInstance().getLinkById(r.nextInt());
		message.status = r.nextInt();
		message.uuid = r.nextString();
		return message;
	}

	@Override
	protected String getForeignKey() {
		return "threadId";
	}

	public List<ChatMessage> findPending() {
		QueryBuilder q = createDefaultQuery();
		q.select(MessageColumns.COLUMNS);
		// Only status 0 is excluded, so every non-zero status counts as pending.
		q.where(String.format("%s <> ?", new Object[]{"status"}), new Object[]{Integer.valueOf(0)});
		List<ChatMessage> messages = q.list();
		List<String> ids = Lists.map(messages, FacebookMappers.messageIdStringMapper);
		// The threads for all pending messages are fetched in one query and then matched to each
		// message by thread id.
		List<MessageThread> threads = Database2.ConversationTable.findByColumnIn("id", ids);
		List<ChatMessage> redundants = Lists.newArrayList();
		for (ChatMessage message : messages) {
			MessageThread thread = (MessageThread) Lists.find(threads, Integer.valueOf(message.getPosition()), FacebookMappers.messageIntIdMapper);
			if (thread == null) {
				// the thread of this message no longer exists
				redundants.add(message);
			} else {
				message.setThread(thread);
				// readRow sets no text, so the text is read from the cache by message fid and
				// thread fid.
				message.text = sorter.readMessage(message.objectId, message.getThread().objectId);
			}
		}

		if (!redundants.isEmpty()) {
			// Messages whose thread is gone are deleted from the table.
			deleteEntities(redundants);
		}
		return messages;
	}
}
