/*
 * Syncs the stored group list with the server and works out what changed. execute fetches the
 * groups modified since the latest known date, finds newly appearing group names, loads the docs
 * of the fetched groups, and loads the update dates for groups and docs. matchGroups pairs each
 * fetched group and doc with its stored copy and removes every match from the stored lists, so the
 * leftovers are what applyRemovals and matchDocs treat as candidates for removal. groupChanges and
 * docChanges gather values, updated ids and removed ids across these steps. afterRequest posts a
 * sorted GroupAdapter and queues a BatchSaveTask only when something changed or this is the first
 * sync.
 */
package com.jalnetor.amigoconnect.facebook.group.tasks;

import com.jalnetor.amigoconnect.app.AccountManager.AppSettings;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupFetcher;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.list.GroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.model.results.GroupDateState;
import com.jalnetor.amigoconnect.facebook.group.model.results.GroupSnapshot;
import com.jalnetor.amigoconnect.facebook.group.update.BatchSaveTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupSyncTask extends ListTask<Group> {
    /**
     * Filled by matchGroups, matchGroupDates and applyRemovals, then read by afterRequest; values
     * holds the fetched list.
     */
    protected SyncState<Group> groupChanges;
    protected SyncState<GroupDoc> docChanges;
    private List<Group> groups;
    /**
     * True when the last sync time is -1; it is set before matching, so on a first sync new groups
     * and docs are not flagged as new.
     */
    private boolean firstSync;

    public GroupSyncTask(List<Group> groups, EventReceiver receiver) {
        super(receiver);
        if (groups != null)
            this.groups = Lists.copyOf(groups);
    }

    @Override
    protected void execute() throws Exception {
        if (groups == null)
            groups = Database2.store.findAll();
        if (groups == null)
            groups = Lists.newArrayList();

        groupChanges = new SyncState<Group>();
        docChanges = new SyncState<GroupDoc>();
        docChanges.values = Lists.newArrayList();

        MultiQuery fql = GraphRequest.getInstance().getFql();

        Date latestGroupDate = FacebookListUtils.getLatestDate(groups);
        GroupSnapshot snapshot = GroupFetcher.fetchGroupsSince(fql, latestGroupDate);

        items = snapshot.groups;

        // Names judged new against the stored groups; together with the fetched ids they form the
        // query for update info, while docs are fetched only for the fetched ids.
        Set<String> freshNames = GroupUtils.findNewGroups(snapshot.names, snapshot.groups, groups);

        Set<String> nameQuery = Lists.newHashSet(freshNames);
        Set<String> existingIds = FacebookListUtils.namesOf(snapshot.groups);
        nameQuery.addAll(existingIds);

        Map<String, List<GroupDoc>> docsMap = GroupFetcher.fetchGroupDocs(existingIds);
        Set<String> docIds = GroupUtils.collectIds(docsMap);

        GroupDateState infoQuery = GroupFetcher.fetchGroupUpdates(fql, nameQuery, docIds, freshNames);
        if (CollectionUtils.notAllEmpty(infoQuery.groups))
            items.addAll(infoQuery.groups);

        firstSync = AppSettings.getLastSyncTime() == -1;

        // matchGroups must run first, because it takes each matched group out of groups, leaving
        // applyRemovals only the stored groups with no fetched counterpart.
        matchGroups(items, infoQuery.dates, docsMap);
        applyRemovals(groups, snapshot.names, latestGroupDate);

        afterRequest();
    }

    private void applyRemovals(List<Group> allGroups, Set<String> groupFilter, Date latestModified) {
        // With a latest date, leftover stored groups that are still in snapshot.names are kept and
        // appended to items, and the others are recorded as removed; without a date, every
        // leftover stored group is recorded as removed.
        if (latestModified != null) {
            Iterator<Group> iter = allGroups.iterator();
            while (iter.hasNext()) {
                String id = iter.next().objectId;
                if (!groupFilter.contains(id)) {
                    iter.remove();
                    groupChanges.removedIds.add(id);
                }
            }
            items.addAll(allGroups);
        } else if (CollectionUtils.notAllEmpty(allGroups)) {
            Set<String> removed = FacebookListUtils.namesOf(allGroups);
            groupChanges.removedIds.addAll(removed);
        }
    }

    @Override
    protected void afterRequest() throws Exception {

        Track.me("Groups", "Total groups: %d (%d)", items.size(), groups.size());

        boolean hasGroupChanges = groupChanges.hasChanges();
        boolean hasDocChanges = docChanges.hasChanges();

        // firstSync forces the post and the save even when nothing changed.
        if (hasGroupChanges || hasDocChanges || firstSync) {
            Collections.sort(items);

            BaseRepository.clearCaches();

            new GroupAdapter(items).post();

            Database2.submit(new BatchSaveTask(
                    hasGroupChanges ? groupChanges : null,
                    hasDocChanges ? docChanges : null,
                    firstSync));
        }
    }

    private void matchGroups(List<Group> fetched, Map<String, Date> dates, Map<String, List<GroupDoc>> docsMap) {
        groupChanges.values = fetched;

        int numNew = 0;
        for (Group curr : fetched) {
            // Removes the matching stored group from groups; null means the group was not stored
            // before.
            Group prev = FacebookListUtils.removeByObjectId(groups, curr.objectId);
            if (prev == null) {
                // A new group gets FLAG_NEW unless this is the first sync or it already has a
                // nonzero role.
                if (!firstSync && curr.role == 0)
                    curr.role = Group.FLAG_NEW;
                ++numNew;
            } else if (!curr.isSameGroup(prev)) {
                curr.role = Group.FLAG_NEW;
                groupChanges.updatedIds.add(curr.objectId);
            } else {
                // An unchanged group starts from role 0, but the date and doc checks below may
                // still set flags.
                curr.role = 0;
            }
            matchGroupDates(curr, prev, dates);
            matchDocs(curr, prev, docsMap, dates);

            if (curr.role != 0)
                curr.count = 1;
        }
        if (numNew > 0)
            Track.me("Groups", "New groups: %d", numNew);
    }

    private void matchDocs(Group curr, Group prev, Map<String, List<GroupDoc>> docsMap, Map<String, Date> dates) {
        List<GroupDoc> freshDocs = docsMap.remove(curr.objectId);
        // Matched docs are removed from this list, so whatever is left is recorded as removed
        // further down.
        List<GroupDoc> prevDocs = prev == null ? Lists.newArrayList() : prev.docs;

        if (CollectionUtils.notAllEmpty(freshDocs)) {

            docChanges.values.addAll(freshDocs);

            int numNew = 0;
            for (GroupDoc curr2 : freshDocs) {
                String docId = curr2.objectId;

                GroupDoc prev2 = FacebookListUtils.removeByObjectId(prevDocs, docId);
                if (prev2 == null) {
                    ++numNew;
                    if (!firstSync)
                        curr2.status |= GroupDoc.STATE_NEW;
                } else if (curr2.test(prev2)) {
                    docChanges.updatedIds.add(docId);
                    curr2.status |= GroupDoc.STATE_NEW;
                }

                Date updated = dates.remove(docId);
                if (updated == null)
                    continue;

                curr2.updated = updated;
                if (prev2 == null)
                    continue; // new doc

                if (DateUtils.compare(curr2.updated, prev2.updated) == 1) {
                    // there are updates in doc
                    docChanges.updatedIds.add(docId);
                    curr2.status |= GroupDoc.STATE_READ;
                }

                // Only docs that had a stored copy and a date reach this point; in that case any
                // status bit flags the parent group and sets outdated to 1.
                if (curr2.status != 0) {
                    curr.role |= Group.FLAG_NEW;
                    curr2.outdated = 1;
                }
            }
            Collections.sort(freshDocs);

            if (numNew > 0)
                Track.me("Groups", "New group docs: %d (%s)", numNew, curr.objectId);
        } else {
            freshDocs = Lists.newArrayList();
        }

        // For example, stored docs A and B with fresh docs B and C: B is matched and taken out, C
        // counts as new, and A ends up in removedIds.
        if (!prevDocs.isEmpty())
            docChanges.removedIds.addAll(FacebookListUtils.namesOf(prevDocs));

        curr.docs = freshDocs;
    }

    private void matchGroupDates(Group curr, Group prev, Map<String, Date> dates) {
        String groupId = curr.objectId;
        // The same dates map holds group and doc ids; each entry is removed once used.
        Date updated = dates.remove(groupId);
        if (updated == null)
            return;
        curr.modified = updated;
        if (prev == null)
            return; // new group

        // Only a compare result of exactly 1 records an update and adds FLAG_SEEN.
        if (1 == DateUtils.compare(curr.modified, prev.modified)) {
            groupChanges.updatedIds.add(groupId);
            curr.role |= Group.FLAG_SEEN;
        }
    }

    @Override
    public String toString() {
        return String.format("Groups: %d. %s", CollectionUtils.getSize(groups), super.toString());
    }
}
