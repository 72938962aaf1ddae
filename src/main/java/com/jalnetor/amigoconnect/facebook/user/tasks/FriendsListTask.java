/*
 * Loads the current account's friends from the Graph path me/friends. requestData fetches the
 * JSON, and parseItem turns each item into a FacebookUser through the LinkCache. afterRequest
 * commits that cache and queues a FriendsDiffTask, which compares the fetched list with the
 * friendList given at construction. That friendList may be null.
 */
package com.jalnetor.amigoconnect.facebook.user.tasks;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.tasks.FetchUsersTask;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendsDiffTask;
import com.jalnetor.commons.diagnostic.Track;

import java.util.List;

import org.json.JSONObject;

public class FriendsListTask extends FetchUsersTask {
	private final List<FacebookUser> friendList;

	public FriendsListTask(EventReceiver receiver) {
		this(null, receiver);
	}

	public FriendsListTask(List<FacebookUser> friendList, EventReceiver receiver) {
		super(receiver);
		// Set to me here; persistFriends only queues the diff while userId is still me.
		this.userId = "me";
		this.friendList = friendList;
	}

	@Override
	protected void parseItem(JSONObject jo) throws Exception {
		FacebookUser user;
		// getString throws when id or name is missing, so such an item fails parseItem instead of
		// adding a user.
		String id = jo.getString("id");
		String name = jo.getString("name");
		LinkCache cache = LinkCache.getInstance();
		user = cache.getOrCreateLink(id, name);
		items.add(user);
		Track.me("FacebookProfile", user.toString());
	}

	@Override
	protected JSONObject requestData() throws Exception {
		Track.me("FacebookProfile", "Get friends list for: %s", userId);
		return GraphRequest.getInstance().getJson(friendsPath(userId));
	}

	@Override
	protected void beforeRequest() {
	}

	@Override
	protected void afterRequest() throws Exception {
		Track.me("FacebookProfile", "Total friends: %d", items.size());
		LinkCache.getInstance().commit();
		persistFriends();
	}

	public static String friendsPath(String userId) {
		// For example, 12345 gives 12345/friends.
		return String.format("%s/friends", userId);
	}

	public static String myFriendsPath() {
		return friendsPath("me");
	}

	private void persistFriends() {
		if (!"me".equals(userId)) {
			return;
		}
		Database2.enqueue(new FriendsDiffTask(items, friendList));
	}
}
