/*
 * Carries a named list of MessageSlot items, and when the base event matches a Group it stores
 * those messages on that group.
 */
package com.jalnetor.amigoconnect.facebook.group.list;

import com.jalnetor.amigoconnect.facebook.sync.event.ItemListEvent;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class GroupMessageLoader extends ItemListEvent<MessageSlot, Group> {

	public GroupMessageLoader(String name, List<MessageSlot> items, int index) {
		super(name, items, index);
	}

	/**
	 * Replaces the group's message list rather than appending to it.
	 */
	@Override
	protected void onMatch(Group item, List<MessageSlot> messages) {
		item.messages = Lists.copyOf(messages);
	}
}
