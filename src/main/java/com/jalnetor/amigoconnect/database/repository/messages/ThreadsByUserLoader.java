/*
 * Serves as one batch step for ThreadStore.findByMessages. It turns each batch of users into their
 * ids and joins threads with thread_members. A thread matches when one of its member rows holds
 * one of those user ids and its tid is null.
 */
package com.jalnetor.amigoconnect.database.repository.messages;

import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.functional.QueryBatch;
import com.elmelia.db.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

class ThreadsByUserLoader implements QueryBatch<List<FacebookUser>> {
	final ThreadStore owner;
	private final List result;

	ThreadsByUserLoader(ThreadStore threadstore, List list) {
		owner = threadstore;
		result = list;
	}

	@Override
	public void execute(List<FacebookUser> users) {
		QueryBuilder query = owner.createDefaultQuery();
		query.from("threads", "t").from("thread_members", "m");
		query.where(String.format("m.%s = t.%s", new Object[]{"threadId", "id"}), new Object[0]);
		query.whereIn("m.userId", PhotoCollections.idsOf(users));
		query.whereEquals("t.tid", null);
		// Columns are prefixed with t, so only thread columns are selected from the two-table
		// join, in the order readRow expects.
		query.select(owner.prefixColumns("t"));
		ArrayList<MessageThread> result2 = query.list();
		result.addAll(result2);
	}
}
