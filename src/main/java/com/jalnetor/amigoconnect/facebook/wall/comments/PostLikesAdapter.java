/*
 * Shows a post's comments and, above them, a header with the like summary, the like action and the
 * comment box. Rows come straight from post.comments, so list and post stay in step. Rows with an
 * empty id are drawn gray, and addItem drops them when a send task reports back through onEvent.
 * updateHeader redraws the header and then the rows, so it must be called after the post's likes
 * change.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.bars.list.BaseItemAdapter;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.amigoconnect.facebook.wall.e.PostUtils;
import com.jalnetor.amigoconnect.facebook.wall.holder.CommentHolder;
import com.jalnetor.amigoconnect.facebook.wall.model.Comment;
import com.jalnetor.amigoconnect.facebook.wall.model.PostBase;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.List;

public class PostLikesAdapter extends BaseItemAdapter implements EventReceiver {

	public PostLikesAdapter(LayoutInflater aInflater, ListView aList, PostBase aPost) {
		super(aInflater, aList);
		post = aPost;
		listView.setOnItemLongClickListener(new CommentItemLongClickListener(this));
		header = new CommentViewHolder(this);
		header.icon = (ImageView) activity.findViewById(R.id.comments_like_icon);
		header.text = (TextView) activity.findViewById(R.id.comments_likes);
		if (header.text != null) {
			header.text.setText(null);
		}
		header.edit = (EditText) activity.findViewById(R.id.comments_edittext);
		// Layouts without the dedicated comment box use the message field. One of the two must
		// exist, because the text is cleared without a check.
		if (header.edit == null) {
			header.edit = (EditText) activity.findViewById(R.id.message);
		}
		header.edit.setText(null);
		// Field initializers run after super returns and before this body, so both listeners
		// already exist when they are bound here.
		activity.findViewById(R.id.send_message).setOnClickListener(likeClickListener);
		// The action view is optional; it gets no tag and routes clicks to the
		// ActionClickListener.
		header.action = (TextView) ViewUtils.findAndBindClick(activity, R.id.comments_likes_action, null,
				likesActionListener);
		if (header.action != null) {
			header.action.setText(null);
		}
	}

	private View.OnClickListener likeClickListener = new SendCommentClickListener(this);
	private View.OnClickListener likesActionListener = new ActionClickListener(this);
    CommentViewHolder header;
	PostBase post;

	public void updateHeader() {
		// Needs post.likes to be non-null. For 3 likes, liked gives You and 2 people likes this
		// and not liked gives People likes this: 3; a single like that is your own gives You like
		// this. With 0 likes the icon is gone and the text is invisible but keeps its space.
		int likeCount = post.likes.count;
		boolean needShow = likeCount > 0;
		ViewUtils.setVisibleOrGone(header.icon, needShow);
		ViewUtils.setVisibleElse(header.text, needShow, View.INVISIBLE);
		// change like layout
		if (needShow) {
			String name;
			if (post.liked) {
				if (likeCount == 1) {
					name = "You like this";
				} else {
					name = String.format("You and %d people likes this", likeCount - 1);
				}
			} else {
				name = String.format("People likes this: %d", likeCount);
			}
			if (header.text != null)
				header.text.setText(name);
		}
		// change action label
		if (header.action != null) {
			String label = post.getActionLabel();
			header.action.setText(label);
		}
		// rebind view
		notifyDataSetChanged();
	}

	// task state
	@Override
	public void onEvent(Task aTask) {
		// CommentResultRunnable applies the result later, through runWhenAlive.
		activity.runWhenAlive(new CommentResultRunnable(this, aTask));
	}

	void addItem(Comment result) {
		// Rows with empty ids are dropped and the list is stored back. Only on success is the
		// result added and commentCount set to its size.
		List<Comment> list = PostUtils.removeEmptyIds(post.comments);
		if (result == null) {
			Toaster.showToast("Message don't sended");
			post.comments = list;
		} else {
			list.add(result);
			post.comments = list;
			post.commentCount = list.size();
		}
	}

	@Override
	protected View createItemView(int aPosition, View aItemView, ViewGroup aParent) {
		int layout = R.layout.comments_list;
		// A recycled view keeps its CommentHolder in the tag; a new view gets a holder bound to
		// the likes action listener.
		View itemView = Lists.getOrInflate(aItemView, aParent, inflater, layout);
		CommentHolder holder;
		if (aItemView == null) {
			holder = new CommentHolder(itemView, likesActionListener);
		} else {
			holder = (CommentHolder) itemView.getTag();
		}
		Comment item = post.comments.get(aPosition);
		// An empty objectId marks a pending comment, whose name and text are drawn gray; other
		// rows use the primary text color.
		boolean sending = StringUtils.isEmpty(item.objectId);

		holder.fromName.setText(item.from.name);
		// The row position is stored on the like button so the click can be mapped back to this
		// comment.
		holder.likeAction.setTag(aPosition);
		holder.likeAction.setText(item.getActionLabel());
		if (sending) {
			holder.fromName.setTextColor(Color.GRAY);
		} else {
			ResourceHelper.setTextColorFromRes(holder.fromName, R.color.text_primary);
		}
		holder.message.setText(item.name);
		if (sending) {
			holder.message.setTextColor(Color.GRAY);
		} else {
			ResourceHelper.setTextColorFromRes(holder.message, R.color.text_primary);
		}
		holder.date.setText(DateFormatter.formatRelative(item.date));
		boolean needShow = item.likeCount > 0;
		ViewUtils.setVisibleOrGone(holder.likeIcon, needShow);
		// Zero likes hide both icon and count; 5 likes show the icon and the text 5.
		String text = item.likeCount == 0 ? null : Integer.toString(item.likeCount);
		ViewUtils.setTextOrHide(holder.likeCount, text);
		ImageLoader.showImageFromSource(item.from, holder.facePicture, activity, this, true);
		return itemView;
	}

	@Override
	protected int itemCount() {
		// No post means an empty list.
		return post == null ? 0 : CollectionUtils.getSize(post.comments);
	}

}
