/*
 * Fetches one group's docs from the Graph API and merges them with the docs already held for that
 * group. beforeRequest sets up a shared GraphRequest with the requested fields, and requestData
 * reads the group's docs edge through objectId. parseItems then merges the returned array against
 * the stored docs. It fetches comment times for the docs that changed, commits the link and page
 * caches, and queues a database sync of the merged changes.
 */
package com.jalnetor.amigoconnect.facebook.group.fetch;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupCommentsApi;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.model.results.GroupBatch;
import com.jalnetor.amigoconnect.facebook.group.sync.GroupDocMerger;
import com.jalnetor.amigoconnect.facebook.tasks.sync.SyncUsersTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupDocsSyncTask extends ListTask<GroupDoc> {

	/**
	 * Stored docs that the fetched ones are merged against; they are also passed as the previous
	 * docs when comment times are fetched.
	 */
	private final List<GroupDoc> docs;
	private final GroupDocMerger docsResult = new GroupDocMerger();
	private GraphRequest api;

	public GroupDocsSyncTask(Group group, List<GroupDoc> docs, EventReceiver receiver) {
		super(receiver);
		// Set after super, so the task stays in list mode.
		objectId = group.objectId;
		this.docs = Lists.copyOf(docs);
	}

	@Override
	protected void beforeRequest() {
		// requestData reads api, so this setup has to happen before the fetch or the request has
		// nothing to use.
		api = GraphRequest.getInstance();

		// Limits the response to six fields, which join into
		// "from,subject,message,can_delete,can_edit,updated_time".
		String fields = String.format("%s,%s,%s,%s,%s,%s", "from", "subject",
				"message", "can_delete", "can_edit", "updated_time");
		api.setParam("fields", fields);
	}

	@Override
	protected void parseItems(JSONObject json) throws Exception {
		JSONArray resultArray = FacebookJsonParser.getData(json);
		// result.docs becomes the task's items, and result.pending holds the ids that changed;
		// those ids drive both the comment-time fetch and the queued sync below.
		GroupBatch result = docsResult.loadDocs(resultArray, docs);
		items = result.docs;
		Track.me("Groups", "Total group docs: %d", items.size());
		GroupCommentsApi.fetchCommentTimes(Lists.copyOf(docs), Lists.copyOf(items), result.pending.updatedIds);

		LinkCache.getInstance().commit();
		PageCache.getInstance().commit();

		// The pending changes are queued against the docs table instead of being written here, so
		// the write happens on the database queue.
		Database2.enqueue(new SyncUsersTask<GroupDoc>(result.pending, Database2.groups.getDocs(), true));
	}

	@Override
	protected void parseItem(JSONObject json) throws Exception {
	}

	@Override
	protected JSONObject requestData() throws Exception {
		Track.me("Groups", "Get group docs for: %s", objectId);
		return api.fetchJson(String.format("%s/docs", objectId));
	}

	@Override
	public String toString() {
		return String.format("User: %s. Docs: %s. %s", userId, docs.size(), super.toString());
	}

}
