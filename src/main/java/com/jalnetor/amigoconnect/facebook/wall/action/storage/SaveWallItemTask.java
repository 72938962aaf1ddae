/*
 * Writes a batch of posts into Database2.posts through the DbWriteTask base, with a friend-id sync
 * before the write and a save of the given PostType after it.
 */
package com.jalnetor.amigoconnect.facebook.wall.action.storage;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.tasks.sync.DbWriteTask;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendIdsSyncTask;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.amigoconnect.facebook.wall.model.PostType;

public class SaveWallItemTask extends DbWriteTask<Post> {

	private final PostType postType;

	public SaveWallItemTask(PostType aPostType, SyncState<Post> aState) {
		super(aState);
		postType = aPostType;
	}

	@Override
	protected BaseRepository<Post> getStore() {
		return Database2.posts;
	}

	@Override
	protected void execute() throws Exception {
		// FriendIdsSyncTask.runSync is called before the base write. The PostType save runs last,
		// and DeleteWallItemTask skips it when postType is null.
		FriendIdsSyncTask.runSync();
		super.execute();
		new DeleteWallItemTask(postType).runSafely();
	}

}
