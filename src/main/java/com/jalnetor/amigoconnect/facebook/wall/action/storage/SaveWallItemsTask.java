/*
 * Stores a list of posts by wrapping it in a SyncState and handing it to EntitySync, then resets
 * the status wall record's page size through DeleteWallItemTask.
 */
package com.jalnetor.amigoconnect.facebook.wall.action.storage;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.sync.EntitySync;
import com.jalnetor.amigoconnect.database.sync.SyncState;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;

import java.util.List;

public class SaveWallItemsTask extends BaseTask {

	private List<Post> posts;

	public SaveWallItemsTask(List<Post> aPosts) {
		posts = aPosts;
	}

	@Override
	protected void execute() throws Exception {
		SyncState<Post> state = new SyncState<Post>();
		state.values = posts;
		// Only the call's effect matters here; the boolean it returns is discarded.
		new EntitySync<Post>(Database2.posts, state).hasNoChanges();
		new DeleteWallItemTask().runSafely();
	}

}
