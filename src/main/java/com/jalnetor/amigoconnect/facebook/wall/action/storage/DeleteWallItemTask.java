/*
 * Saves a PostType record into the posts sub-repository; the no-argument form first loads the
 * status record and zeroes its page size, so execute writes that reset.
 */
package com.jalnetor.amigoconnect.facebook.wall.action.storage;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.wall.model.PostType;

public class DeleteWallItemTask extends BaseTask {

	private PostType postType;

	public DeleteWallItemTask() {
		postType = Database2.posts.getSubRepository().getWallInfo(PostType.TYPE_STATUS);
		// A page size already at zero leaves nothing to save, so postType becomes null and execute
		// returns at once.
		if (0 == postType.pageSize)
			postType = null;
		else
			postType.pageSize = 0;
	}

	public DeleteWallItemTask(PostType aPostType) {
		postType = aPostType;
	}

	@Override
	protected void execute() throws Exception {
		if (null == postType)
			return;
		Database2.posts.getSubRepository().save(postType);
	}

}
