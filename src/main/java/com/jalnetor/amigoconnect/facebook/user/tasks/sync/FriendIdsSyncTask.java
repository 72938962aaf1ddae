/*
 * Saves the photos and friends that AppDataCleaner returns: page sources with true, and links with
 * the task's friend id set. runSync runs the task at once through runSafely, and schedule queues
 * it on Database2. Both use the no-argument constructor, so friendIds stays null on these paths.
 */
package com.jalnetor.amigoconnect.facebook.user.tasks.sync;

import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;

import java.util.List;
import java.util.Set;

public class FriendIdsSyncTask extends BaseTask {
	private Set<Integer> friendIds = null;

	private FriendIdsSyncTask() {
	}

	private FriendIdsSyncTask(Set<Integer> friendIds2) {
		this.friendIds = friendIds2;
	}

	@Override
	protected void execute() throws Exception {
		List<ImageSource> pages = AppDataCleaner.getPhotos();
		List<FacebookUser> links = AppDataCleaner.getFriends();
		Database2.PageQueries.save(pages, true);
		Database2.LinkQueries.save(links, friendIds);
	}

	@Override
	public String toString() {
		int count = friendIds == null ? 0 : friendIds.size();
		return String.format("Count: %d. %s", count, super.toString());
	}

	public static void runSync() {
		new FriendIdsSyncTask().runSafely();
	}

	public static void schedule() {
		Database2.enqueue(new FriendIdsSyncTask());
	}
}
