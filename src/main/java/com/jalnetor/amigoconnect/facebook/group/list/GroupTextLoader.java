/*
 * Carries a named string, and when the base event matches a GroupDoc it writes that string into
 * the doc's subject.
 */
package com.jalnetor.amigoconnect.facebook.group.list;

import com.jalnetor.amigoconnect.facebook.sync.event.ItemEvent;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.yura.commons.text.StringUtils;

public class GroupTextLoader extends ItemEvent<String, GroupDoc> {

	public GroupTextLoader(String name, String item) {
		super(name, item);
	}

	/**
	 * Describes the item by its length from StringUtils.lengthOf, not by its content.
	 */
	@Override
	protected Object describeItem(String item) {
		return StringUtils.lengthOf(item);
	}

	@Override
	protected void onMatch(GroupDoc g, String html) {
		g.subject = html;
	}
}
