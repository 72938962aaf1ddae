/*
 * Serves as one batch step for ThreadMemberStore.loadAllMembers. For each batch of thread ids, it
 * selects the member columns of rows whose threadId is in the batch. It appends them to the
 * caller's list, so the results from all batches gather in one place.
 */
package com.jalnetor.amigoconnect.database.repository.messages;

import com.jalnetor.amigoconnect.database.columns.messages.ThreadMemberColumns;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.commons.functional.QueryBatch;
import com.elmelia.db.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

class MembersByThreadLoader implements QueryBatch<List<String>> {
	final ThreadMemberStore owner;
	private final List result;

	MembersByThreadLoader(ThreadMemberStore threadmemberstore, List list) {
		owner = threadmemberstore;
		result = list;
	}

	@Override
	public void execute(List<String> list) {
		QueryBuilder query2 = owner.createDefaultQuery();
		query2.select(ThreadMemberColumns.COLUMNS);
		query2.whereIn("threadId", list);
		ArrayList<MessageSlot> result2 = query2.list();
		result.addAll(result2);
	}
}
