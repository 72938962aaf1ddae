/*
 * Holds a count and a member list. The list starts empty, and count is not derived from it.
 */
package com.jalnetor.amigoconnect.facebook.group.model.results;

import java.util.List;

import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.commons.utils.Lists;

public class MemberBatch {
	public int					count;
	public List<MessageSlot>	members	= Lists.newList();
}
