/*
 * Parses a JSON array into group documents, merges them against the locally known list, and
 * returns a batch holding the fetched docs plus the sync changes. mergeDocs removes each fetched
 * doc's match from the local list, so whatever remains counts as deleted. The batch is a field, so
 * repeated loadDocs calls on one instance accumulate into it.
 */
package com.jalnetor.amigoconnect.facebook.group.sync;

import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupFetcher;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.model.results.GroupBatch;
import com.jalnetor.commons.diagnostic.Track;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class GroupDocMerger {

	private final GroupBatch result = new GroupBatch();

	public GroupBatch loadDocs(JSONArray array, List<GroupDoc> docs) throws Exception {
		List<GroupDoc> remote = GroupFetcher.parseGroupDocs(array);

		mergeDocs(docs, remote, result.pending);

		result.docs = remote;
		result.pending.values.addAll(remote);

		return result;
	}

	protected void mergeDocs(List<GroupDoc> docs, List<GroupDoc> stack, SyncState<GroupDoc> results) {
		int newCount = 0;
		for (GroupDoc doc : stack) {
			GroupDoc old = FacebookListUtils.removeByObjectId(docs, doc.objectId);

			if (old == null) {
				doc.status = GroupDoc.STATE_NEW;
				++newCount;
				continue;
			}

			//
			// Документ изменился.
			if (doc.test(old)) {
				results.updatedIds.add(doc.objectId);
				doc.status = GroupDoc.STATE_NEW;
				continue;
			}
		}

		//
		// Удаленные объекты
		if (!docs.isEmpty())
			results.removedIds.addAll(FacebookListUtils.namesOf(docs));

		//
		// Сортировка по дате.
		Collections.sort(stack);

		if (newCount > 0)
			Track.me("Groups", "New group docs: %d", newCount);
	}
}
