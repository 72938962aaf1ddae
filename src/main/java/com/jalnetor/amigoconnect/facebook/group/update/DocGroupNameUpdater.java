/*
 * Writes doc changes for a set of groups, then saves each written doc to the docs table's cache
 * under its group's object id. execute first stores each group's numeric id in its docs' flags and
 * runs the parent write. It then maps each id back to objectId with findGroupName.
 */
package com.jalnetor.amigoconnect.facebook.group.update;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.group.GroupDocsTable;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupDocStorage;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.tasks.sync.DbWriteTask;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.IoUtils;

import java.util.List;

public class DocGroupNameUpdater extends DbWriteTask<GroupDoc> {

	private List<Group> groups;

	public DocGroupNameUpdater(List<Group> groups, SyncState<GroupDoc> syncer) {
		super(syncer);
		this.groups = groups;
	}

	@Override
	protected void execute() throws Exception {
		// Has to run before the parent write, so the stored flags hold the group id and
		// findGroupName can read it back from doc.flags.
		assignGroupIds();
		super.execute();

		GroupDocsTable docsTable = (GroupDocsTable) getStore();
		GroupDocStorage cache = docsTable.getCache();
		for (GroupDoc doc : db.values) {
			String groupName = findGroupName(doc.flags);
			cache.saveDoc(doc, groupName);
		}
	}

	@Override
	protected BaseRepository<GroupDoc> getStore() {
		return Database2.groups.getDocs();
	}

	/**
	 * Searches the given groups one by one; an id with no match goes to IoUtils.fail instead of
	 * returning a name.
	 */
	private String findGroupName(int groupId) {
		for (Group g : groups)
			if (g.id == groupId)
				return g.objectId;

		return (String) IoUtils.fail(groupId);
	}

	// Links every doc to the id of the group it belongs to
	private void assignGroupIds() {
		for (Group g : groups)
			if (!CollectionUtils.areAllEmpty(g.docs))
				for (GroupDoc doc : g.docs)
					doc.flags = g.id;
	}

}
