/*
 * Fetches a batch of profile objects for a Graph path and stores each one that has an id in the
 * ProfileCache, keyed by that id.
 */
package com.jalnetor.amigoconnect.facebook.user.tasks;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.graph.BatchRequest;
import com.jalnetor.amigoconnect.facebook.profile.info.ProfileCache;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendCacheTask extends SafeTask {
	private final String path;

	public FriendCacheTask(String path, EventReceiver receiver) {
		super(receiver);
		this.path = path;
	}

	@Override
	protected void execute() throws Exception {
		GraphRequest graphRequest = GraphRequest.getInstance();
		BatchRequest batch = graphRequest.getQuery();
		JSONArray jsonArray = batch.sendJson(path);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = batch.getResultObject(jsonArray, i);
			// A missing result is logged and skipped, so one gap does not stop later objects from
			// being cached.
			if (object == null) {
				Track.me("Dev", "Find missing json result for object with index: %d", i);
				continue;
			}
			String facebookId = JsonUtils.optString(object, "id");
			// An object without an id has no cache key and is dropped.
			if (facebookId != null) {
				ProfileCache.getInstance().store(facebookId, object);
			}
		}
	}
}
