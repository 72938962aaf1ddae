/*
 * Plain mutable holder grouping a count, a list of users and an untyped payload.
 */
package com.jalnetor.amigoconnect.facebook.user.list.holder;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.List;

public class UserListData {

	public int count;
	public List<FacebookUser> users;
	public Object payload;

}
