/*
 * Another concrete BaseGroupAdapter; its constructor only forwards the Group list upward.
 */
package com.jalnetor.amigoconnect.facebook.group.list;

import java.util.List;
import com.jalnetor.amigoconnect.facebook.group.model.Group;

public class GroupDocAdapter extends BaseGroupAdapter {

	public GroupDocAdapter(List<Group> items) {
		super(items);
	}
}
