/*
 * Refreshes the user's group list: it fetches groups through FQL, reconciles them with the stored
 * groups, refetches docs for groups that changed, and queues the database writes. The constructor
 * fixes the stored groups and the latest date among them. execute then runs mergeGroups, the
 * updated-id fetch, syncGroupDocs, applyGroupFlags and afterRequest, in that order. syncResult,
 * pendingChanges and taskQueue are shared by these steps, and taskQueue reaches the database only
 * when afterRequest finds changes.
 */
package com.jalnetor.amigoconnect.facebook.group.fetch;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.graph.BatchRequest;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupCommentsApi;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupParser;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.list.GroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.model.results.GroupBatch;
import com.jalnetor.amigoconnect.facebook.group.model.results.GroupSnapshot;
import com.jalnetor.amigoconnect.facebook.group.sync.GroupDocMerger;
import com.jalnetor.amigoconnect.facebook.group.sync.GroupItemSync;
import com.jalnetor.amigoconnect.facebook.group.update.DocGroupNameUpdater;
import com.jalnetor.amigoconnect.facebook.group.update.GroupDbTask;
import com.jalnetor.amigoconnect.facebook.tasks.queue.TaskQueue;
import com.jalnetor.amigoconnect.facebook.tasks.sync.SyncUsersTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupSyncTask extends ListTask<Group> {

	/**
	 * Holds the fetched groups, the ids the server lists (cachedIds), and the updated and removed
	 * ids. The SyncUsersTask queued in the constructor holds this same object, so everything
	 * execute adds here is what it writes.
	 */
	protected final SyncState<Group> syncResult = new SyncState<Group>();
	private final TaskQueue taskQueue = new TaskQueue();
	private final GroupItemSync pendingChanges = new GroupItemSync();
	private final String userId2 = AccountManager.current.user.objectId;
	private final List<Group> groups;
	/**
	 * When null, mergeGroups treats the fetch as complete and marks every unmatched stored group
	 * removed. Otherwise the fetch is incremental and removals come from cachedIds.
	 */
	private final Date since;
	MultiQuery api;
	private SyncUsersTask<Group> dbTask;

	public GroupSyncTask(List<Group> groups, EventReceiver receiver) {
		super(receiver);

		// null means the sync runs against every stored group.
		if (groups == null)
			this.groups = Database2.groups.findAll();
		else
			this.groups = Lists.copyOf(groups);

		since = FacebookListUtils.getLatestDate(this.groups);

		// Queued before any doc or message task. It is given syncResult while that is still empty;
		// execute fills it before afterRequest hands the queue on.
		dbTask = new SyncUsersTask<Group>(syncResult, Database2.groups, true);
		taskQueue.enqueue(dbTask);
	}

	@Override
	protected void execute() throws Exception {
		// Loads the stored members of these groups, which mergeGroups compares with the fetched ones.
		Database2.groups.getMembers().attachMembers(groups);

		api = GraphRequest.getInstance().getFql();

		// Fetches the groups changed since since, plus the id set that mergeGroups uses to decide
		// removals.
		GroupSnapshot snapshot = GroupParser.fetchUserGroups(api, userId2, since);
		syncResult.values = snapshot.groups;
		syncResult.cachedIds = snapshot.names;
		mergeGroups();

		// Runs after mergeGroups so that items is the final list; these ids join the ones marked
		// updated during the merge.
		Set<String> updated = GroupParser.fetchUpdatedGroupIds(items, api);
		syncResult.updatedIds.addAll(updated);

		// syncGroupDocs picks its groups from items using updatedIds, so it must follow both steps
		// above.
		syncGroupDocs();
		applyGroupFlags(items);
		Collections.sort(items);
		afterRequest();
	}

	/**
	 * For a group with docs, role 0 and nonzero getFlags(), every doc's status is reset to 0. A
	 * nonzero role forces count to 1, and a count of 1 with role 0 drops to 0. For example, role 0
	 * with count 1 ends at count 0, role 2 with count 0 ends at count 1, and role 0 with count 5
	 * stays at 5.
	 */
	private void applyGroupFlags(List<Group> groups) {
		for (Group group : groups) {
			if (!(group.docs == null || group.role != 0 || group.getFlags() == 0)) {
				for (GroupDoc doc : group.docs)
					doc.status = 0;
			}

			if (group.role != 0)
				group.count = 1;

			if (group.count == 1 && group.role == 0)
				group.count = 0;
		}
	}

	protected void mergeGroups() throws Exception {
		// items and syncResult.values are the same list, so whatever is added or removed below
		// also changes what the queued sync writes.
		items = syncResult.values;
		if (since != null) {
			List<Group> missingGroups = fetchMissingGroups();
			items.addAll(missingGroups);
		}

		int newGroups = 0;
		for (Group fromServer : items) {
			// Removing each match from groups leaves only the stored groups the server did not
			// return, and the removal pass below works on those.
			Group fromPhone = FacebookListUtils.removeByObjectId(groups, fromServer.objectId);
			if (fromPhone == null) {
				newGroups++;
			} else {
				if (fromServer.test(fromPhone))
					syncResult.updatedIds.add(fromServer.objectId);

				pendingChanges.mergeItems(fromServer.messages, fromPhone.messages);

				// Keeps the larger role and count; for example, a server role of 0 and a stored
				// role of 2 give 2.
				mergeGroupState(fromServer, fromPhone);
			}
		}

		// On a full fetch, every leftover stored group is removed. On an incremental fetch,
		// leftovers are kept, and then any item whose id is missing from cachedIds is dropped from
		// items and added to removedIds, even if it was just fetched.
		if (since == null) {
			if (!groups.isEmpty())
				syncResult.removedIds.addAll(FacebookListUtils.namesOf(groups));
		} else {
			items.addAll(groups);
			Iterator<Group> it = items.iterator();
			while (it.hasNext()) {
				Group i = it.next();
				if (!syncResult.cachedIds.contains(i.objectId)) {
					it.remove();
					syncResult.removedIds.add(i.objectId);
				}
			}
		}

		if (newGroups > 0)
			Track.me("Groups", "New groups: %d", newGroups);
	}

	private void mergeGroupState(Group fromFb, Group fromDb) {
		fromFb.role = Math.max(fromFb.role, fromDb.role);
		fromFb.count = Math.max(fromFb.count, fromDb.count);
	}

	/**
	 * Sends the batched docs request until isEmpty reports nothing left and merges each group's
	 * result with a copy of its stored docs. Afterwards, any updated group that got no docs back
	 * but had stored docs has all of those doc ids marked removed.
	 */
	private void syncGroupDocs() throws Exception {
		List<Group> withUpdates = PhotoCollections.filterOutOwners(items, syncResult.updatedIds);
		if (CollectionUtils.areAllEmpty(withUpdates))
			return;

		GroupDocMerger docMerger = new GroupDocMerger();
		BatchRequest req = GroupCommentsApi.buildDocsRequest(withUpdates);
		// Reassigned for each parsed group. The value left after the loops is the one that
		// collects those removals and feeds the comment-time fetch and the queued update task.
		GroupBatch docItems = null;
		List<GroupDoc> allPreviousDocs = Lists.newList();
		List<GroupDoc> newOrUpdatedDocs = Lists.newList();

		List<String> updatedGroupNames = Lists.newList();
		while (true) {
			JSONArray resultList = req.send();
			for (int i = 0; i < resultList.length(); i++) {
				JSONArray batchArray = req.getResultArray(resultList, i);
				// A group with an empty result is not recorded in updatedGroupNames, so the pass
				// after the loop treats its stored docs as removed.
				if (batchArray.length() == 0) {
					continue;
				}

				JSONObject batchObject = req.getResultObject(resultList, i);
				Group group = GroupParser.findGroupByDocs(batchObject, withUpdates);
				updatedGroupNames.add(group.objectId);

				// A null docs list becomes an empty one, so the merger always receives a list.
				List<GroupDoc> docsForSingleGroup = group.docs == null ? Lists.<GroupDoc> newList() : Lists.copyOf(group.docs);
				allPreviousDocs.addAll(docsForSingleGroup);

				docItems = docMerger.loadDocs(batchArray, docsForSingleGroup);
				group.docs = docItems.docs;
				newOrUpdatedDocs.addAll(docItems.docs);
			}

			// Checked after each send, so the request is sent at least once.
			if (req.isEmpty())
				break;
		}

		for (Group group : withUpdates)
			if (!updatedGroupNames.contains(group.objectId))
				if (group.docs != null) {
					Set<String> missingDocs = FacebookListUtils.namesOf(group.docs);
					if (docItems == null)
						docItems = new GroupBatch();
					docItems.pending.removedIds.addAll(missingDocs);
				}

		if (docItems != null)
			GroupCommentsApi.fetchCommentTimes(allPreviousDocs, newOrUpdatedDocs, docItems.pending.updatedIds);

		// Queued after dbTask, which has been in taskQueue since the constructor.
		if (docItems != null && !docItems.pending.hasNoChanges()) {
			DocGroupNameUpdater task = new DocGroupNameUpdater(withUpdates, docItems.pending);
			taskQueue.enqueue(task);
		}
	}

	/**
	 * Returns an empty list without any request when findNewGroups finds no ids; otherwise it
	 * fetches those groups by id through the same FQL api.
	 */
	private List<Group> fetchMissingGroups() throws Exception {
		Set<String> newGroups = GroupUtils.findNewGroups(syncResult.cachedIds, syncResult.values, groups);
		if (newGroups.isEmpty())
			return Lists.newList();

		return GroupParser.fetchGroupsByIds(api, newGroups);
	}

	@Override
	protected void parseItem(JSONObject json) throws Exception {
	}

	@Override
	protected void afterRequest() throws Exception {
		Track.me("Groups", "Total groups: %d", items.size());
		// When there are no changes, nothing is committed, posted or queued, including the doc
		// task already in taskQueue.
		if (syncResult.hasChanges()) {
			LinkCache.getInstance().commit();
			PageCache.getInstance().commit();
			new GroupAdapter(items).post();

			if (pendingChanges.hasPending()) {
				GroupDbTask dbWriteTask = new GroupDbTask(pendingChanges);
				taskQueue.enqueue(dbWriteTask);
			}

			Database2.enqueue(taskQueue);
		}
	}

	@Override
	public String toString() {
		return String.format("User: %s. Since: %s. %s", userId2, since, super.toString());
	}

}
