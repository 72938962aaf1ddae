/*
 * Wraps a list of FacebookUser items as an ItemsEvent, passing the list unchanged to the parent
 * constructor.
 */
package com.jalnetor.amigoconnect.facebook.user.adapters;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.sync.event.ItemsEvent;

import java.util.List;

public class UsersAdapter extends ItemsEvent<FacebookUser> {

	public UsersAdapter(List<FacebookUser> _items) {
		super(_items);
	}
}
