/*
 * Fetches a user list from the Graph API for objectId and turns each JSON item into a
 * FacebookUser. The three overrides are hooks of the ListTask base: requestData supplies the JSON,
 * parseItem converts one item and appends it to items, and afterRequest logs the count.
 */
package com.jalnetor.amigoconnect.facebook.tasks;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.diagnostic.Track;

import org.json.JSONObject;

public class FetchUsersTask extends ListTask<FacebookUser> {

	public FetchUsersTask(EventReceiver receiver) {
		super(receiver);
	}

	public FetchUsersTask(String accessToken, EventReceiver receiver) {
		super(null, accessToken, receiver);
		// This token-only form passes a null id and clears the inherited useObjectId flag.
		useObjectId = false;
	}

	public FetchUsersTask(String id, String accessToken, EventReceiver receiver) {
		super(id, accessToken, receiver);
	}

	@Override
	protected void parseItem(JSONObject jsonItem) throws Exception {
		// getString throws JSONException when id or name is missing, so one incomplete item makes
		// parseItem throw.
		FacebookUser item = FacebookUser.findOrCreate(
				jsonItem.getString("id"),
				jsonItem.getString("name")
		);

		Track.me("Dev", "%s", item);

		items.add(item);
	}

	@Override
	protected JSONObject requestData() throws Exception {
		Track.me("Dev", "Get users list for: %s", objectId);
		return GraphRequest.getInstance().getJson(objectId);
	}

	@Override
	protected void afterRequest() throws Exception {
		Track.me("Dev", "Total users: %d", items.size());
	}

}
