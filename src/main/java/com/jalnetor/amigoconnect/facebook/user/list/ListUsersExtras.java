/*
 * Reads the selection that ListUsersActivity puts in a result Intent, either as string user ids or
 * as integer positions into a list the caller already holds.
 */
package com.jalnetor.amigoconnect.facebook.user.list;

import android.content.Intent;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;

import java.util.ArrayList;
import java.util.List;

public class ListUsersExtras {

	public static final ArrayList<String> getStringIds(Intent data) {
		return data.getStringArrayListExtra("com.jalnetor.amigoconnect.extra.LIST_USERS_DATA");
	}

	/**
	 * A missing extra gives an empty list, never null; each id goes through
	 * FacebookUser.getOrCreate.
	 */
	public static final List<FacebookUser> getUsers(Intent data) {
		ArrayList<String> _ids = getStringIds(data);
		List<FacebookUser> _list = Lists.newList();
		if (_ids != null) {
			for (String _id : _ids)
				_list.add(FacebookUser.getOrCreate(_id));
			return _list;
		} else
			return _list;
	}

	public static final ArrayList<Integer> getIntIds(Intent data) {
		return data.getIntegerArrayListExtra("com.jalnetor.amigoconnect.extra.LIST_USERS_DATA");
	}

	public static final List<FacebookUser> getSelectedUsers(Intent data, List<FacebookUser> users) {
		return selectUsers(getIntIds(data), users);
	}

	/**
	 * Each integer is a position in _arr; for example ids [0, 2] over [a, b, c] give [a, c]. A
	 * null _ids gives an empty list, and a position out of range throws from List.get.
	 */
	public static final List<FacebookUser> selectUsers(ArrayList<Integer> _ids, List<FacebookUser> _arr) {
		List<FacebookUser> _list = Lists.newList();
		if (_ids != null) {
			for (Integer _id : _ids)
				_list.add(_arr.get(_id));
			return _list;
		} else
			return _list;
	}
}
