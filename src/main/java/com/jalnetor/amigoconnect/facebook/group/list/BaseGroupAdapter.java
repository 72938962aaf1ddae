/*
 * Shared base that binds a list of Group items to the generic ItemsEvent carrier.
 */
package com.jalnetor.amigoconnect.facebook.group.list;

import java.util.List;
import com.jalnetor.amigoconnect.facebook.sync.event.ItemsEvent;
import com.jalnetor.amigoconnect.facebook.group.model.Group;

public abstract class BaseGroupAdapter extends ItemsEvent<Group> {

	public BaseGroupAdapter(List<Group> items) {
		super(items);
	}
}
