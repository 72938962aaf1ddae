/*
 * Serves as one batch step for MessageStore.attachMessages. Each batch of thread ids becomes a
 * select of the message rows whose threadId is in the batch. The rows are appended to the shared
 * result list, which the store later spreads over the threads.
 */
package com.jalnetor.amigoconnect.database.repository.messages;

import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.commons.functional.QueryBatch;
import com.elmelia.db.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

class MessagesByThreadLoader implements QueryBatch<List<String>> {
	final MessageStore owner;
	private final List result;

	MessagesByThreadLoader(MessageStore messagestore, List list) {
		owner = messagestore;
		result = list;
	}

	@Override
	public void execute(List<String> list) {
		QueryBuilder query2 = owner.createSelect();
		query2.whereIn("threadId", list);
		ArrayList<ChatMessage> messages = query2.list();
		result.addAll(messages);
	}
}
