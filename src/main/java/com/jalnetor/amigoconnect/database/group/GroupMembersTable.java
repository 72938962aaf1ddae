/*
 * Stores group membership as MessageSlot rows in group_members, where index holds the groupId and
 * message holds the user link. attachMembers loads the rows of all given groups in one query. It
 * moves each row to the messages list of the group whose id equals its index. Unlike the docs and
 * event versions, it leaves groups with no members at null and does not sort.
 * GroupsTable.saveMembers sets index before these rows are saved.
 */
package com.jalnetor.amigoconnect.database.group;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.columns.groups.GroupMemberColumns;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.commons.utils.Lists;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class GroupMembersTable extends BaseRepository<MessageSlot> {

	public GroupMembersTable(Database database) {
		super(database);
	}

	/**
	 * Null or empty input returns early. Iterating backwards lets matched rows be removed, so each
	 * row is attached once and later groups scan a shorter list.
	 */
	public void attachMembers(List<Group> groups) {
		if (groups == null || groups.isEmpty()) {
			return;
		}
		Set<String> groupIds = PhotoCollections.idsOf(groups);
		List<MessageSlot> members = loadMembers(groupIds);
		for (Group g : groups) {
			for (int i = members.size() - 1; i > -1; --i) {
				MessageSlot member = members.get(i);
				if (g.id != member.index)
					continue;
				if (g.messages == null) {
					g.messages = Lists.newList();
				}
				g.messages.add(member);
				members.remove(i);
			}
		}
	}

	/**
	 * Takes group ids as strings, so callers can load members without Group objects. No ordering
	 * is requested.
	 */
	public List<MessageSlot> loadMembers(Collection<String> groupIds) {
		ArrayList<MessageSlot> result = createDefaultQuery().selectColumns(GroupMemberColumns.COLUMNS).whereIn("groupId", groupIds).list();
		clearCaches();
		return result;
	}

	/**
	 * message must be non-null, since message.id is read unconditionally.
	 */
	protected void bindValues(QueryBuilder q, MessageSlot entity) {
		q.set("groupId", entity.index);
		q.set("userId", entity.message.id);
	}

	@Override
	protected String getTableName() {
		return "group_members";
	}

	@Override
	protected String[] getColumns() {
		return GroupMemberColumns.COLUMNS;
	}

	@Override
	protected MessageSlot readRow(RowReader r) {
		MessageSlot member = new MessageSlot();
		member.id = r.readInt();
		member.index = r.readInt();
		member.message = LinkCache.getInstance().getLinkById(r.readInt());
		return member;
	}

	@Override
	protected String getForeignKey() {
		return "groupId";
	}
}
