/*
 * Pairs a list of groups with a map from string keys to dates. The map is created empty and groups
 * starts null.
 */
package com.jalnetor.amigoconnect.facebook.group.model.results;

import java.util.Date;
import java.util.List;
import java.util.Map;

import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.commons.utils.Lists;

public class GroupDateState {
	public Map<String, Date>	dates	= Lists.newMap();
	public List<Group>			groups;
}
