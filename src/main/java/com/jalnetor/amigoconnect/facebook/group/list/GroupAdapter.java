/*
 * Concrete BaseGroupAdapter that passes its Group list straight to the base constructor.
 */
package com.jalnetor.amigoconnect.facebook.group.list;

import java.util.List;
import com.jalnetor.amigoconnect.facebook.group.model.Group;

public class GroupAdapter extends BaseGroupAdapter {

	public GroupAdapter(List<Group> items) {
		super(items);
	}
}
