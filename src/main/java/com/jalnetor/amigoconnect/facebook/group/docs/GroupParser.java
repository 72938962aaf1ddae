package com.jalnetor.amigoconnect.facebook.group.docs;

import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.results.GroupSnapshot;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.utils.Lists;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The group reads of the sync that also keeps members: every group comes with its members from
 * group_member. Shares the queries and parsing of GroupFetcher.
 */
public class GroupParser {

	private static final Pattern DOCS_PATH = Pattern.compile("/(\\w+)/docs\\b");

	/**
	 * names gets the ids of all the groups of userId; groups those updated after since (all when
	 * since is null), each with its members.
	 */
	public static GroupSnapshot fetchUserGroups(MultiQuery api, String userId, Date since) throws Exception {
		api.reset();
		api.addSimpleQuery("ids", String.format(GroupFetcher.MEMBERSHIPS, userId));
		GroupFetcher.addGroupsQuery(api, since);
		addMembersQuery(api);
		JSONArray result = api.execute();

		GroupSnapshot snapshot = new GroupSnapshot();
		snapshot.names = FacebookJsonParser.collectStrings(api.getResultSet(result, "ids"), "gid");
		snapshot.groups = GroupFetcher.readGroups(api, result);
		return snapshot;
	}

	/**
	 * A group counts as updated when its docs were never read (docs is null) or a post in it is
	 * newer than modified. modified takes the latest post time, and a known group with a newer post
	 * gets FLAG_SEEN.
	 */
	public static Set<String> fetchUpdatedGroupIds(List<Group> groups, MultiQuery api) throws Exception {
		Map<String, Date> dates = Lists.newMap();
		if (!groups.isEmpty()) {
			api.reset();
			api.addSimpleQuery("posts", "SELECT source_id,updated_time FROM stream WHERE "
					+ GroupFetcher.in("source_id", FacebookListUtils.namesOf(groups)));
			JSONArray result = api.execute();
			GroupFetcher.putLatest(dates, api.getResultSet(result, "posts"), "source_id", "updated_time");
		}

		Set<String> updated = Lists.newSet();
		for (Group group : groups) {
			Date latest = dates.get(group.objectId);
			boolean newPost = DateUtils.compare(latest, group.modified) == 1;
			if (group.docs == null || newPost)
				updated.add(group.objectId);
			if (newPost) {
				if (group.docs != null)
					group.role |= Group.FLAG_SEEN;
				group.modified = latest;
			}
		}
		return updated;
	}

	/**
	 * A "&lt;gid&gt;/docs" answer names its group only in its paging links; null when it has none or
	 * the group is not in the list.
	 */
	public static Group findGroupByDocs(JSONObject batchItem, List<Group> groups) {
		JSONObject paging = batchItem.optJSONObject("paging");
		if (paging == null)
			return null;
		Matcher m = DOCS_PATH.matcher(paging.optString("next", paging.optString("previous")));
		return m.find() ? FacebookListUtils.findByObjectId(groups, m.group(1)) : null;
	}

	/**
	 * The given groups of the current user, each with its members.
	 */
	public static List<Group> fetchGroupsByIds(MultiQuery api, Set<String> ids) throws Exception {
		api.reset();
		api.addSimpleQuery("ids", String.format(GroupFetcher.MEMBERSHIPS, "me()") + " AND " + GroupFetcher.in("gid", ids));
		GroupFetcher.addGroupsQuery(api, null);
		addMembersQuery(api);
		JSONArray result = api.execute();
		return GroupFetcher.readGroups(api, result);
	}

	private static void addMembersQuery(MultiQuery api) {
		api.addQuery("members", "SELECT gid,uid FROM group_member WHERE gid IN (SELECT gid FROM #groups)", "uid");
	}
}
