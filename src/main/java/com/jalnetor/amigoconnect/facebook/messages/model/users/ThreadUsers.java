/*
 * Holds a thread's users as strings next to the inherited objectId. toString joins the users with
 * commas, for example "Tid: t1. Users: a,b".
 */
package com.jalnetor.amigoconnect.facebook.messages.model.users;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;

import java.util.List;

public class ThreadUsers extends BaseObject {
	public List<String> users = Lists.newList();

	@Override
	public String toString() {
		return String.format("Tid: %s. Users: %s", objectId, StringUtils.join(users, ","));
	}
}
