/*
 * Stores thread membership rows in thread_members, one row per pairing of a thread id (the slot's
 * index) with a user (the slot's message link). loadAllMembers batch-loads the members of many
 * threads through MembersByThreadLoader and hands each member to its thread's entries list.
 * ThreadStore calls it after its own reads and writes new members through saveAll.
 */
package com.jalnetor.amigoconnect.database.repository.messages;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.columns.messages.ThreadMemberColumns;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.functional.QueryBatch;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ThreadMemberStore extends BaseRepository<MessageSlot> {

	public ThreadMemberStore(Database p) {
		super(p);
	}

	public void loadMembers(MessageThread thread) {
		// A null thread is ignored, so callers can pass a lookup result straight in.
		if (thread != null)
			loadAllMembers(Lists.listOf(thread));
	}

	public void loadAllMembers(List<MessageThread> threads) {
		if (threads != null && !threads.isEmpty()) {
			Set<String> ids = PhotoCollections.idsOf(threads);
			List<MessageSlot> members = Lists.newArrayList();
			QueryBatch batch = new MembersByThreadLoader(this, members);
			batchCollection(ids, batch);
			clearCaches();
			// hand each loaded member to the thread it belongs to
			for (MessageThread thread : threads) {
				// Entries are replaced on every call, so a thread with no members ends with an
				// empty list.
				thread.entries = Lists.newArrayList();
				// Walking backward keeps the indexes valid while matched members are removed, so
				// each member lands in one thread only. With members [A of 1, B of 2, C of 1],
				// thread 1 takes C and then A, and leaves [B] for the next thread.
				for (int i = members.size() - 1; i > -1; i--) {
					MessageSlot member = (MessageSlot) members.get(i);
					if (thread.id == member.index) {
						thread.entries.add(member);
						members.remove(i);
					}
				}

				// Entries are put in MessageSlot's natural order once they are all collected.
				Collections.sort(thread.entries);
			}

		}
	}

	@Override
	protected void bindValues(QueryBuilder query, MessageSlot entity) {
		query.put("threadId", Integer.valueOf(entity.index));
		query.put("userId", Integer.valueOf(entity.message.id));
	}

	@Override
	protected String getTableName() {
		return "thread_members";
	}

	@Override
	protected String[] getColumns() {
		return ThreadMemberColumns.COLUMNS;
	}

	@Override
	protected MessageSlot readRow(RowReader r) {
		MessageSlot slot = new MessageSlot();
		slot.id = r.nextInt();
		// Values are read by position: the row id, then the thread id into index, then the user id
		// resolved through LinkCache.
		slot.index = r.nextInt();
		slot.message = LinkCache.getInstance().getLinkById(r.nextInt());
		return slot;
	}

	@Override
	protected String getForeignKey() {
		return "threadId";
	}
}
