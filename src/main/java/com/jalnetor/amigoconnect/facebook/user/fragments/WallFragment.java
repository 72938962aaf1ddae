/*
 * Shows a user's wall posts in a list and loads them through CommentsLoader tasks. onFirstLoad
 * creates a CommentListAdapter whose WallRequestFactory builds further loaders, while clear()
 * starts one itself. Loader results come back through onEvent: success puts the filtered posts
 * into the adapter, and failure is either shown as an empty wall for one specific API message or
 * handed to the activity. The items field holds the unfiltered posts and is shared with
 * WallRequestFactory, so each new request builds on what is already loaded.
 */
package com.jalnetor.amigoconnect.facebook.user.fragments;

import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;
import com.jalnetor.amigoconnect.facebook.wall.action.CommentsLoader;
import com.jalnetor.amigoconnect.facebook.wall.comments.CommentListAdapter;
import com.jalnetor.amigoconnect.facebook.wall.e.FeedFilters;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.DeviceInfo;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class WallFragment extends TabFragment {

	/**
	 * Stays null until the first result or the handled API error; isEmpty reports exactly that.
	 */
	List<Post> items;

	@Override
	protected void onFirstLoad() {
		ActivityWithProgress _parent = getProgressActivity();

		if (_parent != null) {
			ListView _listView = (ListView) Lists.findView(this, R.id.list_view);
			String _userId = _parent.getUserFid();

			adapter = new CommentListAdapter(_parent.getInflater(), _listView, _userId,
					new WallRequestFactory(this, _userId, _parent));

			// The selector drawable is applied only on SDK versions above 10.
			if (DeviceInfo.sdkVersion() > 10)
				_listView.setSelector(R.drawable.simple_button_holo);
			_listView.setAdapter(adapter);
		}
	}

	@Override
	public void onEvent(Task _event) {
		if (_event instanceof CommentsLoader) {
			CommentsLoader _loader = (CommentsLoader) _event;

			if (_loader.isSuccess())
				showItems(_loader.getPosts(), _loader.isFoundNew(), _loader.isReplaceExisting());
			else
				handleError(_loader);
		} else
			super.onEvent(_event);
	}

	private void handleError(CommentsLoader _loader) {
		Exception _e = _loader.exception;

		// This API error message is treated as an empty wall: items becomes a non-null empty list,
		// so isEmpty turns false, and the footer is hidden.
		if (_e instanceof ApiException &&
				Lists.equalsText(_e.getMessage(), "An unknown error has occurred.")) {
			items = Lists.newList();
			CommentListAdapter _actual = (CommentListAdapter) adapter;
			_actual.setFooterVisible(false);
			_actual.setItems(items);
		} else
			getProgressActivity().bindResult(_loader);
	}

	@Override
	public boolean isMemberAllowed(Task _task) {
		// Accepts CommentsLoader tasks on top of whatever the parent accepts.
		return super.isMemberAllowed(_task) || _task instanceof CommentsLoader;
	}

	@Override
	public boolean contains(Task _event) {
		return super.contains(_event) || _event instanceof CommentsLoader;
	}

	private void showItems(List<Post> _addedPosts, boolean _foundNew, boolean _replaceExisting) {
		ActivityWithProgress _parent = getProgressActivity();
		CommentListAdapter _actual = (CommentListAdapter) adapter;
		// The footer is shown only when the loader reported new posts.
		_actual.setFooterVisible(_foundNew);
		List<Post> _filteredPosts = FeedFilters.filterPosts(_parent.getUserFid(), _addedPosts);
		// the unfiltered posts are kept for the next load request
		items = _addedPosts;
		_actual.setItems(_filteredPosts);

		int _size = CollectionUtils.getSize(_filteredPosts);
		// When posts are added rather than replacing the list, the view jumps to the last filtered
		// row; for example 12 filtered posts select index 11.
		if (_size > 0 && !_replaceExisting)
			_actual.listView().setSelection(_size - 1);
	}

	@Override
	public void clear() {
		ActivityWithProgress _parent = getProgressActivity();

		if (_parent != null)
			runTask(new CommentsLoader(_parent.getUserFid(), items, false, _parent));
	}

	@Override
	public boolean isEmpty() {
		return items == null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wall_fragment;
	}
}
