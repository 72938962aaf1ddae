/*
 * Compares a freshly fetched friend list with the cached one to find new and removed friends, then
 * saves both. It adds the new ones to the new-friends count and updates the matching friends in
 * AppDataCleaner's list. The cached list comes from the constructor, or from the database when it
 * is null or empty.
 */
package com.jalnetor.amigoconnect.facebook.user.tasks.sync;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.amigoconnect.facebook.sync.event.UnreadCountEvent;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collection;
import java.util.List;

public class FriendsDiffTask extends BaseTask {
	private final List<FacebookUser> friends;
	private List<FacebookUser> cachedFriends;

	public FriendsDiffTask(List<FacebookUser> friends) {
		this(friends, null);
	}

	public FriendsDiffTask(List<FacebookUser> friends, List<FacebookUser> cachedFriends) {
		this.friends = friends;
		this.cachedFriends = cachedFriends;
	}

	@Override
	protected void execute() throws Exception {
		if (CollectionUtils.areAllEmpty(new Collection[] { cachedFriends })) {
			cachedFriends = Database2.FriendQueries.findAll();
		}
		List<FacebookUser> newFriends = Lists.newList();
		// removeByObjectId takes each match out of cachedFriends, so after the loop only the
		// removed friends are left in it.
		for (FacebookUser apiImage : friends) {
			String uid = apiImage.objectId;
			FacebookUser externalFriend = FacebookListUtils.removeByObjectId(cachedFriends, uid);
			if (externalFriend == null) {
				newFriends.add(apiImage);
			}
		}
		List<FacebookUser> removedFriends = Lists.copyOf(cachedFriends);
		persistChanges(friends, newFriends, removedFriends);
		// New friends add to the count that the home screen shows until Friends is opened. It is
		// -1 before the first sync, whose friends are not new to the user.
		int count = AccountManager.AppSettings.getNewFriendsCount();
		// For example, a stored 3 with 2 new friends gives 5, while a stored -1 gives 0 however
		// many are new.
		count = count == -1 ? 0 : count + newFriends.size();
		AccountManager.AppSettings.setNewFriendsCount(count);
		new UnreadCountEvent(count, 2).post();
		for (FacebookUser friend : AppDataCleaner.getFriends()) {
			// newFriends and removedFriends are consumed here, so this loop must run after
			// persistChanges and the count update, which need their full contents. It stops once
			// every one has been matched.
			if (CollectionUtils.areAllEmpty(new Collection[] { newFriends, removedFriends })) {
				break;
			}
			String uid = friend.objectId;
			FacebookUser newFriend = FacebookListUtils.removeByObjectId(newFriends, uid);
			if (newFriend != null) {
				friend.position = newFriend.position;
			}
			FacebookUser removedFriend = FacebookListUtils.removeByObjectId(removedFriends, uid);
			if (removedFriend != null) {
				friend.position = -1;
			}
		}
	}

	/**
	 * Image sources and links are saved for new friends only; FriendQueries then stores the actual
	 * list against the removed ones.
	 */
	private void persistChanges(List<FacebookUser> actualFriends, List<FacebookUser> newFriends, List<FacebookUser> removedFriends) {
		List<ImageSource> accounts = ImageLoader.toAccounts(newFriends);
		Database2.PageQueries.save(accounts, true);
		Database2.LinkQueries.save(newFriends, true);
		Database2.FriendQueries.saveNewAndReset(actualFriends, removedFriends);
	}

	@Override
	public String toString() {
		int size = friends != null ? friends.size() : 0;
		return String.format("%s. Friends: %d", super.toString(), size);
	}
}
