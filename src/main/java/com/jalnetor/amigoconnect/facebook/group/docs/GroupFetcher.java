package com.jalnetor.amigoconnect.facebook.group.docs;

import com.jalnetor.amigoconnect.facebook.graph.BatchRequest;
import com.jalnetor.amigoconnect.facebook.graph.FqlQuery;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.model.results.GroupDateState;
import com.jalnetor.amigoconnect.facebook.group.model.results.GroupSnapshot;
import com.jalnetor.amigoconnect.facebook.group.model.results.SyncStatus;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.BoolInts;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads groups from the FQL group and group_member tables, their docs from "&lt;gid&gt;/docs", the
 * latest post and comment times, and the members of one group.
 */
public class GroupFetcher {

	/**
	 * Columns that parseGroup reads; callers append the condition.
	 */
	static final String GROUP_FIELDS = "SELECT gid,name,description,creator,privacy,icon,update_time FROM group WHERE ";
	/**
	 * The user's memberships; positions holds the user's roles in each group.
	 */
	static final String MEMBERSHIPS = "SELECT gid,positions FROM group_member WHERE uid = %s";
	/**
	 * The members tab stops offering more below 25 members, so a page holds 25.
	 */
	static final int MEMBERS_PAGE = 25;

	/**
	 * Loading more reads the page after the members already known. A reload reads at least as many
	 * as are known, so a known member missing from it has left the group. messages gets the
	 * members read that were not known, localNames the known ones to keep, and remoteAvailable is
	 * 1 when the page came back full.
	 */
	public static SyncStatus loadMembers(String groupId, List<MessageSlot> members, boolean more) throws Exception {
		MultiQuery fql = GraphRequest.getInstance().getFql();
		int offset = more ? members.size() : 0;
		int limit = more ? MEMBERS_PAGE : Math.max(MEMBERS_PAGE, members.size());
		fql.addQuery("members", String.format("SELECT uid FROM group_member WHERE gid = %s LIMIT %d OFFSET %d", groupId,
				limit, offset), "uid");
		JSONArray result = fql.execute();
		JSONArray rows = fql.getResultSet(result, "members");

		Set<String> known = Lists.newSet();
		for (MessageSlot member : members)
			if (member.message != null)
				known.add(member.message.objectId);

		SyncStatus status = new SyncStatus();
		status.localNames = more ? known : Lists.<String> newSet();
		int n = JsonUtils.length(rows);
		for (int i = 0; i < n; i++) {
			FacebookUser user = FacebookJsonParser.getUserFlagged(rows.getJSONObject(i), true);
			if (known.contains(user.objectId))
				status.localNames.add(user.objectId);
			else
				status.messages.add(new MessageSlot(user));
		}
		status.remoteAvailable = n == limit ? 1 : 0;
		Track.me("Groups", "Members of %s: %s", groupId, status);
		return status;
	}

	/**
	 * names gets the ids of all the user's groups; groups only those updated after since, or all
	 * when since is null.
	 */
	public static GroupSnapshot fetchGroupsSince(MultiQuery fql, Date since) throws Exception {
		fql.reset();
		fql.addSimpleQuery("ids", String.format(MEMBERSHIPS, "me()"));
		addGroupsQuery(fql, since);
		JSONArray result = fql.execute();

		GroupSnapshot snapshot = new GroupSnapshot();
		snapshot.names = FacebookJsonParser.collectStrings(fql.getResultSet(result, "ids"), "gid");
		snapshot.groups = readGroups(fql, result);
		return snapshot;
	}

	/**
	 * One "&lt;gid&gt;/docs" request per group, sent in batches; the parts of the answer come in the
	 * order of the requests. Every group asked for gets a list, empty when it has no docs.
	 */
	public static Map<String, List<GroupDoc>> fetchGroupDocs(Set<String> groupIds) throws Exception {
		Map<String, List<GroupDoc>> docs = Lists.newMap();
		BatchRequest batch = GraphRequest.getInstance().getQuery();
		for (String groupId : groupIds)
			batch.add("GET", String.format("%s/docs", groupId));

		Iterator<String> ids = groupIds.iterator();
		while (!batch.isEmpty()) {
			JSONArray result = batch.send();
			for (int i = 0; i < result.length(); i++)
				docs.put(ids.next(), parseGroupDocs(batch.getResultArray(result, i)));
		}
		return docs;
	}

	/**
	 * dates gets, by id, the latest post time of each group and the latest time another user
	 * commented on each doc. groups gets the freshNames groups, read in full.
	 */
	public static GroupDateState fetchGroupUpdates(MultiQuery fql, Set<String> groupIds, Set<String> docIds,
			Set<String> freshNames) throws Exception {
		fql.reset();
		if (!groupIds.isEmpty())
			fql.addSimpleQuery("posts", "SELECT source_id,updated_time FROM stream WHERE " + in("source_id", groupIds));
		if (!docIds.isEmpty())
			fql.addSimpleQuery("comments", "SELECT object_id,time FROM comment WHERE fromid <> me() AND " + in("object_id", docIds));
		if (!freshNames.isEmpty()) {
			fql.addSimpleQuery("ids", String.format(MEMBERSHIPS, "me()") + " AND " + in("gid", freshNames));
			addGroupsQuery(fql, null);
		}

		GroupDateState state = new GroupDateState();
		state.groups = Lists.newList();
		if (fql.isEmpty())
			return state;
		JSONArray result = fql.execute();
		putLatest(state.dates, fql.getResultSet(result, "posts"), "source_id", "updated_time");
		putLatest(state.dates, fql.getResultSet(result, "comments"), "object_id", "time");
		if (!freshNames.isEmpty())
			state.groups = readGroups(fql, result);
		return state;
	}

	/**
	 * The docs of one "&lt;gid&gt;/docs" page; a null array gives an empty list.
	 */
	public static List<GroupDoc> parseGroupDocs(JSONArray array) throws Exception {
		List<GroupDoc> docs = Lists.newList();
		for (int i = 0; i < JsonUtils.length(array); i++) {
			JSONObject json = array.getJSONObject(i);
			GroupDoc doc = new GroupDoc();
			doc.objectId = JsonUtils.optString(json, "id");
			doc.from = FacebookJsonParser.getFromUser(json);
			doc.name = optText(json, "subject");
			doc.subject = optText(json, "message");
			doc.yesCount = BoolInts.toInt(JsonUtils.getBoolean(json, "can_edit"));
			doc.noCount = BoolInts.toInt(JsonUtils.getBoolean(json, "can_delete"));
			if (!json.isNull("updated_time"))
				doc.date = FacebookJsonParser.getUpdatedTime(json);
			docs.add(doc);
		}
		return docs;
	}

	/**
	 * The "groups" query reads the groups listed by the "ids" query, with their creators' names;
	 * since, when given, keeps only groups updated after it.
	 */
	static void addGroupsQuery(MultiQuery fql, Date since) {
		String where = "gid IN (SELECT gid FROM #ids)";
		if (since != null)
			where += " AND update_time > " + DateUtils2.toUnixSeconds(since);
		fql.addQuery("groups", GROUP_FIELDS + where, "creator");
	}

	/**
	 * Parses the "groups" result; each group takes the user's positions from the "ids" rows, and
	 * its members from the "members" rows when that query was sent.
	 */
	static List<Group> readGroups(MultiQuery fql, JSONArray result) throws Exception {
		List<Group> groups = Lists.newList();
		JSONArray rows = fql.getResultSet(result, "groups");
		for (int i = 0; i < JsonUtils.length(rows); i++)
			groups.add(parseGroup(rows.getJSONObject(i)));

		JSONArray ids = fql.getResultSet(result, "ids");
		for (int i = 0; i < JsonUtils.length(ids); i++) {
			JSONObject row = ids.getJSONObject(i);
			Group group = FacebookListUtils.findByObjectId(groups, JsonUtils.optString(row, "gid"));
			JSONArray positions = row.optJSONArray("positions");
			if (group != null && positions != null) {
				String[] roles = new String[positions.length()];
				for (int j = 0; j < roles.length; j++)
					roles[j] = positions.getString(j);
				group.visibility = GroupUtils.rolesToMask(roles);
			}
		}

		JSONArray members = fql.getResultSet(result, "members");
		if (members != null) {
			for (Group group : groups)
				group.messages = Lists.newList();
			for (int i = 0; i < members.length(); i++) {
				JSONObject row = members.getJSONObject(i);
				Group group = FacebookListUtils.findByObjectId(groups, JsonUtils.optString(row, "gid"));
				if (group != null)
					group.messages.add(new MessageSlot(FacebookJsonParser.getUserFlagged(row, true)));
			}
		}
		return groups;
	}

	private static Group parseGroup(JSONObject json) throws Exception {
		Group group = new Group();
		group.objectId = JsonUtils.optString(json, "gid");
		group.name = optText(json, "name");
		group.name2 = optText(json, "description");
		group.owner = FacebookJsonParser.getUserIfValid(json, "creator");
		group.setPrivacy(optText(json, "privacy"));
		// A group without an icon gets a picture with no address, which shows the default picture.
		group.account = json.isNull("icon") ? ImageSource.create(null, 0, null, -1) : FacebookJsonParser.getPhoto(json, "icon");
		if (!json.isNull("update_time"))
			group.created = JsonUtils.getDate(json, "update_time");
		return group;
	}

	/**
	 * Keeps the latest time per id; rows is null when its query was not sent.
	 */
	static void putLatest(Map<String, Date> dates, JSONArray rows, String idField, String timeField) throws Exception {
		for (int i = 0; i < JsonUtils.length(rows); i++) {
			JSONObject row = rows.getJSONObject(i);
			String id = JsonUtils.optString(row, idField);
			Date time = FacebookJsonParser.getDate(row, timeField);
			if (DateUtils.compare(time, dates.get(id)) == 1)
				dates.put(id, time);
		}
	}

	/**
	 * "field IN (v1,v2,...)" with all the values.
	 */
	static String in(String field, Collection<String> values) {
		return new FqlQuery(field).addValues(values).buildAll();
	}

	/**
	 * Null for a missing field and for a JSON null.
	 */
	private static String optText(JSONObject json, String name) {
		return json.isNull(name) ? null : JsonUtils.optString(json, name);
	}
}
