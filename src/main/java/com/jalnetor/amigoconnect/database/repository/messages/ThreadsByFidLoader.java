/*
 * Serves as one batch step for ThreadStore.findByFids. Each batch of fids becomes a select of the
 * store's columns over threads with a matching fid and a null tid. The rows are appended to the
 * shared result list, whose threads the store then fills with members.
 */
package com.jalnetor.amigoconnect.database.repository.messages;

import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.commons.functional.QueryBatch;
import com.elmelia.db.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

class ThreadsByFidLoader implements QueryBatch<List<String>> {
	final ThreadStore owner;
	private final List result;

	ThreadsByFidLoader(ThreadStore threadstore, List list) {
		owner = threadstore;
		result = list;
	}

	@Override
	public void execute(List<String> list) {
		QueryBuilder query = owner.createDefaultQuery();
		query.select(owner.getColumns());
		query.whereIn("fid", list);
		query.whereEquals("tid", null);
		ArrayList<MessageThread> result2 = query.list();
		result.addAll(result2);
	}
}
