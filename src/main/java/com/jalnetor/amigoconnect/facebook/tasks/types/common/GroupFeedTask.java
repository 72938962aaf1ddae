/*
 * Loads a group's feed into DatedPost items. beforeRequest takes the shared GraphRequest and sets
 * fields and a limit on it, and requestData fetches "<groupId>/feed". Each element becomes a post,
 * and afterRequest sorts the posts by their natural order.
 */
package com.jalnetor.amigoconnect.facebook.tasks.types.common;

import com.jalnetor.amigoconnect.constants.Limits;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.amigoconnect.facebook.wall.e.PostParser;
import com.jalnetor.commons.diagnostic.Track;

import java.util.Collections;

import org.json.JSONObject;

public class GroupFeedTask extends ListTask<DatedPost> {

	/**
	 * Set only in beforeRequest, which execute always calls before requestData.
	 */
	private GraphRequest graphApi;
	private PostParser parser;

	public GroupFeedTask(String groupId, EventReceiver callback) {
		super(callback);
		// The ListTask constructor already computed useObjectId from a null object id, so this
		// task stays in list mode.
		objectId = groupId;
		parser = new PostParser();
	}

	@Override
	protected void parseItem(JSONObject json) throws Exception {
		DatedPost post = parser.parsePost(json, true);
		Track.me("Groups", "%s", post);
		items.add(post);
	}

	@Override
	protected JSONObject requestData() throws Exception {
		Track.me("Groups", "Get group feed for: %s", objectId);
		return graphApi.fetchJson(String.format("%s/feed", objectId));
	}

	@Override
	protected void afterRequest() throws Exception {
		// Sorting needs every post, so it waits until parseItems has finished.
		Collections.sort(items);
		Track.me("Groups", "Total group posts: %d", items.size());
	}

	@Override
	protected void beforeRequest() {
		graphApi = GraphRequest.getInstance();
		// The params sit on the shared GraphRequest, which the next fetchJson() call sends.
		graphApi.setFields(String.format("%s,%s,%s,%s,%s,%s,%s", "from", "message", "picture", "likes", "comments", "type", "updated_time"));
		graphApi.addParam("limit", Integer.toString(Limits.feedLimit));
	}
}
