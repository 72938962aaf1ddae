/*
 * Binds a fragment's page object to a CommentsAdapter on the posts list and moves feed data into
 * it. initList builds the adapter and fills it from wall entries already stored on the model.
 * createLoader makes a GroupFeedTask for the page's objectId. applyData stores that task's items
 * on the model and in the adapter, then notifies the optional callback. The adapter field is set
 * only by initList, so applyData does nothing until initList has succeeded.
 */
package com.jalnetor.amigoconnect.facebook.tabs;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.tasks.types.common.GroupFeedTask;
import com.jalnetor.amigoconnect.facebook.photos.tasks.GetPictureTask;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityUnionFragments;
import com.jalnetor.amigoconnect.facebook.tabs.callbacks.ItemCallback;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.UnionTabFragment;
import com.jalnetor.amigoconnect.facebook.wall.comments.CommentsAdapter;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class CommentsListController<T extends NamedObject> {

	private final UnionTabFragment<?, T> source;
	private final ItemCallback<T> callback;
	/**
	 * Stays null until initList gets past its null checks; getCommentsAdapter and applyData both
	 * read it.
	 */
	private CommentsAdapter commentsAdapter;

	public CommentsListController(UnionTabFragment<?, T> source) {
		this(source, null);
	}

	public CommentsListController(UnionTabFragment<?, T> source, ItemCallback<T> listener) {
		this.source = source;
		callback = listener;
	}

	public int getLayoutId() {
		return R.layout.posts;
	}

	/**
	 * Returns null and leaves the adapter unset when the fragment has no page object or no
	 * progress activity yet.
	 */
	public CommentsAdapter initList() {
		NamedObject model = source.getUnionPage();
		if (model == null)
			return null;

		ActivityUnionFragments activity = source.getProgressActivity();
		if (activity == null)
			return null;

		ListView list = (ListView) Lists.findView(source, R.id.posts);
		LayoutInflater inflater = activity.getInflater();
		// getUnionPage yields T, as createLoader shows; holding it as NamedObject above is why
		// this cast is needed.
		@SuppressWarnings("unchecked")
		T model2 = (T) model;
		commentsAdapter = new CommentsAdapter(inflater, list, model2);
		list.setAdapter(commentsAdapter);
		List<DatedPost> entries = FacebookListUtils.getWallEntries(model);
		// A null result leaves the list empty; applyData later stores entries on the model, so a
		// rebuilt list can start filled.
		if (entries != null)
			commentsAdapter.setItems(entries);
		return commentsAdapter;
	}

	public CommentsAdapter getCommentsAdapter() {
		return commentsAdapter;
	}

	public SafeTask createLoader() {
		T model = source.getUnionPage();
		ActivityUnionFragments activity = source.getProgressActivity();
		return model == null || activity == null ? null : new GroupFeedTask(model.objectId, activity);
	}

	public boolean hasNoItems() {
		T model = source.getUnionPage();
		// True only when a page object exists and has no stored wall entries; without a page
		// object it reports false.
		boolean isEmpty = model != null && FacebookListUtils.getWallEntries(model) == null;
		return isEmpty;
	}

	public void applyData(Task task) {
		if (commentsAdapter == null)
			return;

		if (task instanceof GroupFeedTask)
			applyData((GroupFeedTask) task);
		else if (task instanceof GetPictureTask)
			commentsAdapter.notifyDataSetChanged();
	}

	private void applyData(GroupFeedTask task) {
		T model = source.getUnionPage();
		if (model == null)
			return;
		List<DatedPost> groups = task.getItems();
		// Items are stored on the model before the adapter is updated, so hasNoItems and a later
		// initList see them.
		FacebookListUtils.setWallEntries(model, groups);
		commentsAdapter.setItems(groups);

		if (callback != null)
			callback.onItemLoaded(model);
	}
}
