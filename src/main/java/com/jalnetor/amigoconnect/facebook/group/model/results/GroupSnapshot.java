/*
 * Holds a list of groups and a set of names, both null until assigned.
 */
package com.jalnetor.amigoconnect.facebook.group.model.results;

import java.util.List;
import java.util.Set;

import com.jalnetor.amigoconnect.facebook.group.model.Group;

public class GroupSnapshot {
	public List<Group>	groups;
	public Set<String>	names;
}
