/*
 * Stores group docs in group_docs, each linked to its group through the groupId column, which
 * GroupDoc.flags holds. attachDocs loads the docs of many groups in one query ordered by updated
 * descending. It gives each doc to the group whose id equals its flags, sorts each group's list,
 * and then lets GroupDocStorage load its data for those groups. loadUnread returns docs whose
 * unread column is positive. readRow and bindValues map fields to columns, readRow by position in
 * TopicColumns.COLUMNS order.
 */
package com.jalnetor.amigoconnect.database.group;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.columns.groups.TopicColumns;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupDocStorage;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.commons.utils.Lists;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class GroupDocsTable extends BaseRepository<GroupDoc> {
	/**
	 * This GroupDocStorage instance is created here and is separate from the one in GroupsTable.
	 */
	private final GroupDocStorage cache;

	public GroupDocsTable(Database database) {
		super(database);
		cache = new GroupDocStorage();
	}

	/**
	 * The unread column holds GroupDoc.status, so this returns docs whose stored status is above
	 * zero.
	 */
	public List<GroupDoc> loadUnread() {
		QueryBuilder q = createSelect();
		List<GroupDoc> docs = q.where("unread > 0", new Object[0]).list();
		clearCaches();
		return docs;
	}

	/**
	 * Null or empty input returns early. Afterwards every group has a non-null docs list.
	 */
	public void attachDocs(List<Group> groups) {
		if (groups == null || groups.isEmpty()) {
			return;
		}
		Set<String> groupIds = PhotoCollections.idsOf(groups);
		QueryBuilder q = createDefaultQuery();
		List<GroupDoc> docs = q.selectColumns(TopicColumns.COLUMNS).whereIn("groupId", groupIds).orderByDesc("updated").list();
		for (Group group : groups) {
			// Walk backwards so matched docs can be removed from the pool.
			for (int i = docs.size() - 1; i > -1; --i) {
				GroupDoc doc = docs.get(i);
				if (group.id != doc.flags)
					continue;
				if (group.docs == null) {
					group.docs = Lists.newList();
				}
				group.docs.add(doc);
				// Removing a matched doc shrinks the pool, so each doc goes to at most one group
				// and later groups scan fewer rows.
				docs.remove(i);
			}
		}
		// Groups without docs get an empty list. The rest are sorted in GroupDoc's natural order,
		// which replaces the updated-descending query order.
		for (Group group : groups) {
			if (group.docs == null) {
				group.docs = Lists.newList();
				continue;
			}
			Collections.sort(group.docs);
		}
		// Runs only after every group's docs list is non-null.
		cache.loadGroupsDocs(groups);
		clearCaches();
	}

	public void saveAll(Collection<GroupDoc> docs) {
		super.saveAll(docs);
	}

	public GroupDocStorage getCache() {
		return cache;
	}

	/**
	 * groupId comes from flags, which GroupsTable.saveGroups sets to the group id. The owner
	 * column is left unset when from is null.
	 */
	protected void bindValues(QueryBuilder q, GroupDoc entity) {
		q.set("groupId", entity.flags);
		q.set("subject", entity.name);
		q.set("lastRead", entity.outdated);
		q.set("can_edit", entity.yesCount);
		q.set("can_delete", entity.noCount);
		q.set("updated", entity.date);
		q.set("fid", entity.objectId);
		q.set("unread", entity.status);
		q.set("posted", entity.updated);
		if (entity.from != null) {
			q.set("owner", entity.from.id);
		}
	}

	@Override
	protected String getTableName() {
		return "group_docs";
	}

	@Override
	protected String[] getColumns() {
		return TopicColumns.COLUMNS;
	}

	@Override
	protected GroupDoc readRow(RowReader r) {
		GroupDoc doc = new GroupDoc();
		doc.id = r.readInt();
		doc.objectId = r.readString();
		doc.flags = r.readInt();
		doc.from = LinkCache.getInstance().getLinkById(r.readInt());
		doc.name = r.readString();
		doc.yesCount = r.readInt();
		doc.noCount = r.readInt();
		doc.outdated = r.readInt();
		doc.status = r.readInt();
		doc.date = r.readDate();
		doc.updated = r.readDate();
		return doc;
	}

	@Override
	protected String getForeignKey() {
		return "groupId";
	}
}
