/*
 * Callback that EventMembersTable.queryMembers passes to batchCollection. Each call loads member
 * rows whose eventId is in the given id list. It appends them to the list supplied at
 * construction, so results from several calls build up in one place.
 */
package com.jalnetor.amigoconnect.database.event;

import com.jalnetor.amigoconnect.database.columns.events.EventInviteColumns;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.commons.functions.Callback;

import java.util.List;

class EventMembersCollector implements Callback<List<String>> {
	final EventMembersTable table;
	private final List members;

	EventMembersCollector(EventMembersTable table, List list) {
		this.table = table;
		members = list;
	}

	@Override
	public void call(List<String> list) {
		List<GuestItem> items = table.createDefaultQuery().selectColumns(EventInviteColumns.COLUMNS).whereIn("eventId", list).list();
		members.addAll(items);
	}
}
