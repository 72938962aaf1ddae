/*
 * Stores message threads in the threads table and owns a ThreadMemberStore and a MessageStore on
 * the same database, sharing the message store's MessageCache. Most finders load the thread
 * members after reading rows, and thread bodies come from the cache rather than the row. Deletes
 * and saves span threads, members and messages in one transaction whose success mark is set only
 * after every step, and they clear the cached text for each removed thread fid. deleteAll sets the
 * sync state to -1, which findAll then reports by returning null for an empty table.
 */
package com.jalnetor.amigoconnect.database.repository.messages;

import com.jalnetor.amigoconnect.app.AccountManager.AppSettings;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.columns.messages.ThreadStateColumns;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.helpers.MessageCache;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.functional.QueryBatch;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.RowMapper;
import com.elmelia.db.mapping.ScalarMappers;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class ThreadStore extends BaseRepository<MessageThread> {

	private final ThreadMemberStore memberStore;
	private final MessageStore messageStore;
	private final MessageCache sorter;

	public ThreadStore(Database p) {
		super(p);
		// Both child stores use the same database object, and sorter is the message store's own
		// cache instance.
		memberStore = new ThreadMemberStore(p);
		messageStore = new MessageStore(p);
		sorter = messageStore.getSorter();
	}

	@Override
	public void resetChangeCount() {
		// Resets the counters of this table and of both child stores.
		super.resetChangeCount();
		memberStore.resetChangeCount();
		messageStore.resetChangeCount();
	}

	/**
	 * Thread with the latest date, or null; loadMembers accepts null.
	 */
	public MessageThread getLatest() {
		QueryBuilder q = createSelect();
		q.orderByDesc("date");
		MessageThread t = (MessageThread) q.first();
		memberStore.loadMembers(t);
		return t;
	}

	@Override
	public List<MessageThread> findAll() {
		QueryBuilder q = createSelect();
		q.orderBy("date");
		List<MessageThread> list = q.list();
		memberStore.loadAllMembers(list);
		// Once deleteAll has set the sync state to -1, an empty table gives null instead of an
		// empty list, so callers must handle null.
		if (list.isEmpty() && AppSettings.getSyncState() == -1)
			return null;
		return list;
	}

	@Override
	public MessageThread findById(int id) {
		MessageThread item = super.findById(id);
		memberStore.loadMembers(item);
		return item;
	}

	@Override
	public List<MessageThread> loadAll() {
		QueryBuilder q = createSelect();
		q.orderBy("date");
		// Selects threads with an unseen or unread count above zero, oldest first, without loading
		// members.
		String condition = String.format("%s > 0 OR %s > 0", "unseen", "unread");
		q.where(condition, new Object[0]);
		return q.list();
	}

	public List<MessageThread> findByFids(Collection<String> fids) {
		List<MessageThread> threads = Lists.newArrayList();
		if (!CollectionUtils.areAllEmpty(fids)) {
			// Only threads with a null tid are matched, in batches of fids.
			QueryBatch batch = new ThreadsByFidLoader(this, threads);
			batchCollection(fids, batch);
			memberStore.loadAllMembers(threads);
		}
		return threads;
	}

	public List<MessageThread> findByMessages(Set<FacebookUser> sendersAndRecepients) {
		List<MessageThread> threads = Lists.newArrayList();
		if (!CollectionUtils.areAllEmpty(sendersAndRecepients)) {
			// Threads are found through thread_members rows whose userId belongs to one of the
			// given users.
			QueryBatch batch = new ThreadsByUserLoader(this, threads);
			batchCollection(sendersAndRecepients, batch);
			memberStore.loadAllMembers(threads);
		}
		return threads;
	}

	public void updateAll(List<MessageThread> threads) {
		database.beginTransaction();
		try {
			for (MessageThread thread : threads) {
				// Each thread's tid is written by its own update, all within one transaction.
				updateColumnFor(thread, "tid", thread.tid);
			}

			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Writes tid into every thread of this account whose fid is listed.
	 */
	public void updateTids(Collection<String> fids, String tid) {
		if (CollectionUtils.areAllEmpty(fids))
			return;
		createDefaultQuery().set("tid", tid).update(getTableName()).whereIn("fid", fids).execute();
		// The change count goes up once per call, however many rows matched.
		changeCount++;
	}

	public MessageStore getMessageStore() {
		return messageStore;
	}

	public ThreadMemberStore getMemberStore() {
		return memberStore;
	}

	@Override
	public void deleteByIds(Collection<String> ids) {
		Collection<String> ids2 = ids;
		// An empty id collection does nothing and does not start a transaction.
		if (!CollectionUtils.areAllEmpty(ids2)) {
			database.beginTransaction();
			try {
				// Members and messages keyed to these thread ids are deleted first.
				memberStore.deleteByForeignIds(ids2);
				messageStore.deleteByForeignIds(ids2);
				QueryBuilder query = createDefaultQuery();
				// The fids are read before super.deleteByIds removes the rows, because afterwards
				// they could not be looked up to clear the cache.
				query.select("fid");
				query.whereIn("id", ids2);
				for (String fid : query.listAs(ScalarMappers.STRING)) {
					sorter.clearThread(fid);
				}

				super.deleteByIds(ids2);
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}

	@Override
	public void deleteEntity(MessageThread entity) {
		database.beginTransaction();
		try {
			// Members are removed by thread id before the thread row itself.
			memberStore.deleteByIdValue(entity.id);
			super.deleteEntity(entity);
			database.setTransactionSuccessful();
			// The cached text is cleared after the success mark but still before endTransaction.
			sorter.clearThread(entity.objectId);
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteByForeignIds(Collection<String> ids) {
		database.beginTransaction();
		try {
			RowMapper<BaseObject> m = new IdPairRowMapper(this);
			QueryBuilder query = createQuery();
			query.select(new String[]{"id", "fid"});
			// Here the ids are account ids: each thread of those accounts is deleted one by one,
			// and its cached text is cleared by fid.
			query.whereIn("accountId", ids);
			for (BaseObject object : query.listAs(m)) {
				deleteById(object.id);
				sorter.clearThread(object.objectId);
			}

			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteByIdValue(int id) {
		Set<String> set = Lists.newHashSet();
		// The int is wrapped as a one-element string set, which deleteByForeignIds treats as an
		// account id.
		set.add(Integer.toString(id));
		deleteByForeignIds(set);
	}

	@Override
	public void saveSelected(Collection<MessageThread> source, Collection<Integer> deleteIds) {
		database.beginTransaction();
		try {
			// threads without an id are new; their members are stored once the ids are known
			Set<MessageThread> inserts = Lists.newHashSet();
			// The -1 check must run before super.saveSelected, and the members of these threads
			// are saved only after it, through saveMembers.
			for (MessageThread thread : source)
				if (thread.id == -1)
					inserts.add(thread);

			super.saveSelected(source, deleteIds);
			for (MessageThread thread : inserts)
				saveMembers(thread);

			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void save(MessageThread entity) {
		super.save(entity);
	}

	@Override
	public void deleteAll() {
		database.beginTransaction();
		try {
			memberStore.deleteAll();
			messageStore.deleteAll();
			super.deleteAll();
			// Sync state -1 marks the cleared table, so findAll returns null for it.
			AppSettings.setSyncState(-1, true);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		// The message cache is reset only when every step above finished without throwing, after
		// the transaction has ended.
		getMessageStore().getSorter().resetCache();
	}

	@Override
	public List<MessageThread> findByColumnIn(String columnName, Collection<String> columnValues) {
		List<MessageThread> list = super.findByColumnIn(columnName, columnValues);
		// Adds member loading to the inherited column lookup.
		memberStore.loadAllMembers(list);
		return list;
	}

	private void saveMembers(MessageThread thread) {
		for (MessageSlot entry : thread.entries)
			entry.index = thread.id;

		memberStore.saveAll(thread.entries);
	}

	@Override
	protected void bindValues(QueryBuilder query, MessageThread e) {
		// accountId comes from the store rather than the thread; timestamp goes to date, key to
		// flags and lastUpdated to lastRead.
		query.put("fid", e.objectId);
		query.put("tid", e.tid);
		query.put("date", e.timestamp);
		query.put("unseen", e.unseenCount);
		query.put("unread", e.unreadCount);
		query.put("accountId", accountId);
		query.put("flags", e.key);
		query.put("lastRead", e.lastUpdated);
	}

	@Override
	protected String getTableName() {
		return "threads";
	}

	@Override
	protected String[] getColumns() {
		return ThreadStateColumns.COLUMNS;
	}

	@Override
	protected MessageThread readRow(RowReader r) {
		MessageThread thread = new MessageThread();
		// Values are read by position: lastUpdated is read third and timestamp fifth, so
		// ThreadStateColumns.COLUMNS must list them in that order.
		thread.id = r.nextInt();
		thread.objectId = r.nextString();
		thread.lastUpdated = r.nextDate();
		thread.tid = r.nextString();
		thread.timestamp = r.nextDate();
		thread.unseenCount = r.nextInt();
		thread.unreadCount = r.nextInt();
		thread.key = r.nextString();
		// The body text comes from the cache by thread fid, with no message fid.
		thread.body = sorter.readMessage(null, thread.objectId);
		return thread;
	}
}
