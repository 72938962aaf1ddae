/*
 * Adapts a list of posts to a ListView by extending the shared comments adapter with post text
 * fields and an optional extra first row. The extra row shows while editable is set and the
 * activity is not loading. In that state, itemCount adds one, row 0 gets view type 3 and a
 * load-more view, getItem shifts positions down by one, and tapping row 0 runs the current user's
 * source task. setFooterVisible toggles that row through editable.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.user.callbacks.ProfileSource;
import com.jalnetor.amigoconnect.facebook.wall.comments.views.CommentViewHolder;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

public class CommentListAdapter extends CommentsAdapterBase<Post, CommentViewHolder> implements AdapterView.OnItemClickListener {
	private final String targetId;
	private ProfileSource currentUser;

	public CommentListAdapter(LayoutInflater aInflater, ListView listView, String aTargetId, ProfileSource aCurrentUser) {
		super(aInflater, listView);
		targetId = aTargetId;
		currentUser = aCurrentUser;
		// The adapter registers itself as the click listener, and onItemClick acts only on the
		// extra row.
		listView.setOnItemClickListener(this);
		// The extra row shows by default until setFooterVisible turns it off.
		editable = true;
	}

	public void setFooterVisible(boolean aIsVisible) {
		editable = aIsVisible;
	}

	@Override
	Class<Post> getItemClass() {
		return Post.class;
	}

	@Override
	String getAuthorId() {
		return targetId;
	}

	@Override
	protected View createItemView() {
		return inflater.inflate(R.layout.wall_list, null);
	}

	@Override
	protected CommentViewHolder createHolder(View aConvertView) {
		return new CommentViewHolder(aConvertView);
	}

	@Override
	protected void bindSelection(Post item, CommentViewHolder holder) {
		super.bindSelection(item, holder);

		// name color
		if (StringUtils.isEmpty(item.objectId)) {
			holder.nameText.setTextColor(Color.GRAY);
		} else {
			ResourceHelper.setTextColorFromRes(holder.nameText, R.color.text_primary);
		}

		ViewUtils.setTextOrHide(holder.messageText, item.message);
		ViewUtils.setTextOrHide(holder.captionText, item.caption);
		ViewUtils.setTextOrHide(holder.descriptionText, item.description);
	}

	@Override
	public int getViewTypeCount() {
		// Adds one view type so the extra row's type 3 gets its own recycled views. Android
		// requires each value from getItemViewType to be below this count.
		return super.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		int simple = super.getItemViewType(position);
		// A row becomes type 3 only when the base class reports type 1 and it is row 0 while the
		// extra row shows.
		if (simple == 1 && isHeaderPosition(position))
			return 3;
		return simple;
	}

	@Override
	protected int itemCount() {
		// + 1 => for header.
		int count = super.itemCount();
		// Example: 10 posts give 11 rows while editable and not loading, and 10 otherwise. This
		// condition must match isHeaderPosition and getItem, or rows map to the wrong posts.
		return editable && !activity.isLoading() ? count + 1 : count;
	}

	private boolean isHeaderPosition(int aPos) {
		// Uses the same condition as itemCount and getItem, so all three agree on whether row 0 is
		// the extra row.
		return aPos == 0 && editable && !activity.isLoading();
	}

	@Override
	protected View createItemView(int position, View aConvertView, ViewGroup parent) {
		int itemType = getItemViewType(position);
		// Type 3 rows are built by the load-more helper from aConvertView instead of the base item
		// layout.
		if (itemType == 3)
			return ImageLoader.createLoadMoreView(aConvertView, inflater);
		return super.createItemView(position, aConvertView, parent);
	}

	@Override
	public Post getItem(int position) {
		if (editable && !activity.isLoading()) {
			// While the extra first row shows, row 0 maps to -1 and returns null, and row 1 maps to
			// items[0].
			position--;
		}
		// A row past the items, such as the waiting row, returns null too.
		return position == -1 || position >= super.itemCount() ? null : items.get(position);
	}

	@Override
	public void onItemClick(AdapterView<?> aParent, View aView, int aPosition, long aId) {
		// Clicks on post rows do nothing here, and only the extra row starts work.
		if (isHeaderPosition(aPosition)) {
			// The task comes from the current user profile and runs through the hosting activity.
			Task sourceTask = currentUser.getSource();
			activity.runTask(sourceTask);
		}
	}
}
