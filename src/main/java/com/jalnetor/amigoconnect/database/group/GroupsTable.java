/*
 * Repository for the account's groups that coordinates a member table, a doc table and a
 * GroupDocStorage. findAll and loadAll attach docs through GroupDocsTable and GroupDocStorage, but
 * they do not attach members. Saves run in a transaction: first the group rows, then member rows
 * with their groupId set, then each doc's flags is pointed at its group id and the docs go to
 * GroupDocStorage. Deletes clear member and doc rows before the group rows.
 */
package com.jalnetor.amigoconnect.database.group;

import com.jalnetor.amigoconnect.app.AccountManager.AppSettings;
import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.columns.groups.GroupListColumns;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupDocStorage;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.ScalarMappers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Groups of the current account. Each group owns member rows, doc rows and a GroupDocStorage
 * description entry, and deletes remove them together.
 */
public class GroupsTable extends BaseRepository<Group> {

	/**
	 * Per-group directories keyed by fid, removed through deleteGroupDir on delete.
	 */
	private final GroupDocStorage docCache;
	private final GroupMembersTable members;
	private final GroupDocsTable docs;

	public GroupsTable(Database database) {
		super(database);
		docCache = new GroupDocStorage();
		members = new GroupMembersTable(database);
		docs = new GroupDocsTable(database);
	}

	/**
	 * Both child tables are reset, because group saves and deletes change their rows too.
	 */
	@Override
	public void resetChangeCount() {
		super.resetChangeCount();
		members.resetChangeCount();
		docs.resetChangeCount();
	}

	@Override
	public List<Group> findAll() {
		List<Group> groups = createSelect().orderByDesc("updated").list();
		if (groups.isEmpty() && AppSettings.getGroupsSyncState() == -1) {
			groups = null;
		} else {
			attachDetails(groups);
		}
		return groups;
	}

	@Override
	public List<Group> loadAll() {
		QueryBuilder q = applyAccountFilter(new QueryBuilder(database, entityFactory));
		String where = String.format("g.%s > 0 OR g.%s > 0", new Object[] { "unread", "unseen", "id" });
		String expressions = Strings.join(getColumns(), ",g.");
		q.from("groups", "g").where(where, new Object[0]).select("g." + expressions);
		ArrayList<Group> groups = q.fetch(entityFactory);
		attachDetails(groups);
		return groups;
	}

	/**
	 * Only docs are attached. Members stay unloaded unless GroupMembersTable.attachMembers is
	 * called separately.
	 */
	private void attachDetails(List<Group> groups) {
		docs.attachDocs(groups);
		docCache.loadGroupsDocs(groups);
		clearCaches();
	}

	/**
	 * Empty ids return early. Member and doc rows go first. Each group's fid is read while its row
	 * still exists so its directory can be removed, and then the group rows are deleted.
	 */
	@Override
	public void deleteByIds(Collection<String> ids) {
		if (CollectionUtils.areAllEmpty((Collection<?>[]) new Collection<?>[] { ids }))
			return;
		database.beginTransaction();
		try {
			members.deleteByForeignIds(ids);
			docs.deleteByForeignIds(ids);
			QueryBuilder q = createDefaultQuery();
			ArrayList<String> objectIds = q.select("fid").whereIn("id", ids).listWith(ScalarMappers.STRING);
			for (String id : objectIds) {
				docCache.deleteGroupDir(id);
			}
			super.deleteByIds(ids);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteEntity(Group g) {
		database.beginTransaction();
		try {
			int id = g.id;
			members.deleteByIdValue(id);
			docs.deleteByIdValue(id);
			super.deleteEntity(g);
			database.setTransactionSuccessful();
			docCache.deleteGroupDir(g.objectId);
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void deleteByForeignIds(Collection<String> keys) {
		database.beginTransaction();
		try {
			GroupDocReader reader = new GroupDocReader(this);
			QueryBuilder q = createQuery();
			// Within this method the local docs list shadows the docs field.
			List<BaseObject> docs = q.selectColumns(new String[] { "id", "fid" }).whereIn("accountId", keys).listWith(reader);
			for (BaseObject doc : docs) {
				deleteById(doc.id);
				docCache.deleteGroupDir(doc.objectId);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void deleteByIdValue(int id) {
		Set<String> eventIds = Lists.newSet();
		eventIds.add(Integer.toString(id));
		deleteByForeignIds(eventIds);
	}

	@Override
	public void saveSelected(Collection<Group> groups, Collection<Integer> ids) {
		database.beginTransaction();
		try {
			Set<Group> justInserted = Lists.newSet();
			for (Group group : groups) {
				if (group.id != -1 && !ids.contains(group.id))
					continue;
				justInserted.add(group);
			}
			saveGroups(justInserted);
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * The caller must have begun a transaction, because this marks it successful but never ends
	 * it. Docs are not written to group_docs here. Only GroupDocStorage receives them, after their
	 * flags are set.
	 */
	private void saveGroups(Collection<Group> justInserted) {
		super.saveAll(justInserted);
		saveMembers(justInserted);
		database.setTransactionSuccessful();
		for (Group group : justInserted) {
			// Groups whose docs collection is empty are skipped.
			if (!CollectionUtils.notAllEmpty((Collection<?>[]) new Collection<?>[] { group.docs }))
				continue;
			for (GroupDoc docs : group.docs) {
				docs.flags = group.id;
			}
		}
		docCache.saveGroupsDocs(justInserted);
	}

	@Override
	public void saveAll(Collection<Group> groups) {
		database.beginTransaction();
		try {
			saveGroups(groups);
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Unlike saveAll, this saves only the group row, with no transaction, members or docs.
	 */
	public void save(Group group) {
		super.save(group);
	}

	/**
	 * accountId is the repository's own. owner and photoId are left unset when owner or account is
	 * null.
	 */
	protected void bindValues(QueryBuilder q, Group entity) {
		q.set("fid", entity.objectId);
		q.set("name", entity.name);
		q.set("privacy", entity.privacy);
		q.set("unread", entity.role);
		q.set("unseen", entity.count);
		q.set("positions", entity.visibility);
		q.set("updated", entity.created);
		q.set("posted", entity.modified);
		q.set("accountId", this.accountId);
		if (entity.owner != null) {
			q.set("owner", entity.owner.id);
		}
		if (entity.account != null) {
			q.set("photoId", entity.account.id);
		}
	}

	@Override
	protected String getTableName() {
		return "groups";
	}

	@Override
	protected String[] getColumns() {
		return GroupListColumns.COLUMNS;
	}

	@Override
	protected Group readRow(RowReader reader) {
		Group group = new Group();
		group.id = reader.readInt();
		group.objectId = reader.readString();
		group.name = reader.readString();
		group.owner = LinkCache.getInstance().getLinkById(reader.readInt());
		group.privacy = reader.readInt();
		group.account = PageCache.getInstance().getPageById(reader.readInt());
		group.count = reader.readInt();
		group.role = reader.readInt();
		group.visibility = reader.readInt();
		group.created = reader.readDate();
		group.modified = reader.readDate();
		return group;
	}

	/**
	 * Resets the groups sync state to -1, so an empty findAll returns null afterwards. docCache is
	 * cleared only when the transaction block exits without an exception.
	 */
	public void deleteAll() {
		database.beginTransaction();
		try {
			members.deleteAll();
			docs.deleteAll();
			super.deleteAll();
			AppSettings.setGroupsSyncState(-1, true);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		docCache.clearAll();
	}

	public GroupDocsTable getDocs() {
		return docs;
	}

	public GroupMembersTable getMembers() {
		return members;
	}

	/**
	 * Collects members of every group into one set and sets each member's index to its group's id
	 * so the groupId column is right. Everything is saved in one call. This runs after the group
	 * rows are saved, so group.id is read after that save.
	 */
	private void saveMembers(Collection<Group> groups) {
		Set<MessageSlot> allCredits = Lists.newSet();
		for (Group group : groups) {
			if (group.messages != null) {
				allCredits.addAll(group.messages);
				for (MessageSlot credit : group.messages) {
					credit.index = group.id;
				}
			}
		}
		members.saveAll(allCredits);
	}
}
