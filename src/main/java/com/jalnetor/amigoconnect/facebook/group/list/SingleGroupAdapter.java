/*
 * Adapter over a single Group, wrapped into a list, with a mutable selection flag.
 */
package com.jalnetor.amigoconnect.facebook.group.list;

import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.commons.utils.Lists;

public class SingleGroupAdapter extends BaseGroupAdapter {

	public boolean selected = false;

	public SingleGroupAdapter(Group item) {
		super(Lists.listOf(item));
	}
}
