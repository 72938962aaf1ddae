/*
 * Shows one post's comments and like summary through a PostLikesAdapter. The post arrives through
 * DataExchanger from start, or is rebuilt from an object id when none was handed over. refresh
 * fetches comments with CommentLoader, and while post.comments is null the screen counts as
 * loading. On stop the post, with any new comments, goes back to the caller as the activity
 * result.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.wall.comments.tasks.CommentLoader;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.amigoconnect.facebook.wall.model.Likes;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.DataExchanger;
import com.jalnetor.yura.commons.ResourceHelper;

public class PostCommentsActivity extends ActivityWithClickableSpan {

	private DatedPost post;

	public static final void start(ActivityWithProgress aActivity, DatedPost aPost) {
		ActivityLauncher.launchActivity(aActivity, PostCommentsActivity.class, aPost);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.post_comments;
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_comments);
	}

	@Override
	protected void loadArguments(Bundle savedInstanceState) {
		post = (DatedPost) DataExchanger.getInstance().takeData(this);
		// Without a handed-over post, a bare one is built from the id; with no id there is nothing
		// to show, so the activity finishes. Likes start at zero because updateHeader reads
		// likes.count.
		if (post == null) {
			post = new DatedPost();
			post.objectId = getObjectFid();
			if (post.objectId == null) {
				finish();
				return;
			}
			post.likes = new Likes(0);
		}
		ListView list = (ListView) findViewById(R.id.comments_list);
		adapter = new PostLikesAdapter(inflater, list, post);
		list.setAdapter(adapter);
		// The header is drawn at once only when comments are already loaded.
		if (!isLoading()) {
			PostLikesAdapter adapter2 = (PostLikesAdapter) adapter;
			adapter2.updateHeader();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Intent data = new Intent();
		DataExchanger.getInstance().putData(data, post);
		setResult(RESULT_OK, data);
	}

	@Override
	public void refresh() {
		try {
			PostLikesAdapter adapter2 = (PostLikesAdapter) adapter;
			runTask(new CommentLoader(post, adapter2));
		} catch (Exception ex) {
			ErrorActivity.showError(this, ex);
		}
	}

	@Override
	public boolean isLoading() {
		return post.comments == null;
	}

}
