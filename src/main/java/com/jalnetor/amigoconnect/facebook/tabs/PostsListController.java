/*
 * Connects a fragment's post object to a PostLikesAdapter on the posts list and picks the task
 * that loads its details. initList builds the adapter, and createLoader hands that same adapter to
 * either a GroupDocInfoTask or a CommentLoader. applyData only informs the optional callback when
 * a CommentLoader finishes. Because the loader receives the adapter field, createLoader should run
 * after initList; before that the loader gets null.
 */
package com.jalnetor.amigoconnect.facebook.tabs;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.group.tasks.GroupDocInfoTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityUnionFragments;
import com.jalnetor.amigoconnect.facebook.tabs.callbacks.WallItemCallback;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.UnionTabFragment;
import com.jalnetor.amigoconnect.facebook.wall.comments.PostLikesAdapter;
import com.jalnetor.amigoconnect.facebook.wall.comments.tasks.CommentLoader;
import com.jalnetor.amigoconnect.facebook.wall.model.PostBase;
import com.jalnetor.commons.utils.Lists;

public class PostsListController<T extends PostBase> {

	private final UnionTabFragment<?, T> source;
	private final WallItemCallback<T> callback;
	private PostLikesAdapter adapter;

	public PostsListController(UnionTabFragment<?, T> source) {
		this(source, null);
	}

	public PostsListController(UnionTabFragment<?, T> source, WallItemCallback<T> listener) {
		this.source = source;
		callback = listener;
	}

	public int getLayoutId() {
		return R.layout.posts;
	}

	/**
	 * Returns null without creating the adapter when the fragment has no post or no progress
	 * activity; no stored entries are loaded into the list here.
	 */
	public PostLikesAdapter initList() {
		PostBase model = source.getUnionPage();
		if (model == null)
			return null;

		ActivityUnionFragments activity = source.getProgressActivity();
		if (activity == null)
			return null;

		ListView list = (ListView) Lists.findView(source, R.id.posts);
		LayoutInflater inflater = activity.getInflater();
		adapter = new PostLikesAdapter(inflater, list, model);
		list.setAdapter(adapter);
		return adapter;
	}

	public PostLikesAdapter getAdapter() {
		return adapter;
	}

	public SafeTask createLoader() {
		PostBase model = source.getUnionPage();
		ActivityUnionFragments activity = source.getProgressActivity();
		// A GroupDoc post gets a GroupDocInfoTask and every other post a CommentLoader; both
		// receive the current adapter field.
		return model == null || activity == null ? null : //
		model instanceof GroupDoc ? new GroupDocInfoTask((GroupDoc) model, adapter) //
				: new CommentLoader(model, adapter);
	}

	public boolean hasNoItems() {
		PostBase model = source.getUnionPage();
		// A missing post reports false; otherwise the list counts as empty when the post has no
		// stored group entries.
		boolean isEmpty = model == null ? false : FacebookListUtils.getGroupEntries(model) == null;
		return isEmpty;
	}

	public void applyData(Task task) {
		if (this.adapter == null)
			return;

		if (task instanceof CommentLoader)
			applyData((CommentLoader) task);
	}

	/**
	 * The adapter is not updated here; the callback is only told that the post has loaded.
	 */
	private void applyData(CommentLoader task) {
		T model = source.getUnionPage();
		if (model == null)
			return;

		if (callback != null)
			callback.onWallItemLoaded(model);
	}
}
