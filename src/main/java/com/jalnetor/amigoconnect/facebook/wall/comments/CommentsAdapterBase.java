/*
 * Binds DatedPost rows to PostViewHolders and wires the long-press menu, the send button and the
 * like, comment, remove and details buttons. Clicks go through the listener classes, which read
 * the target post back from view tags set during binding, and through the shared PostActionMenu in
 * selection. A send adds a local row at once; when the task reports back through onEvent, addItem
 * drops rows with empty ids and appends the loaded entry.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.bars.list.BaseItemAdapter;
import com.jalnetor.amigoconnect.facebook.wall.comments.views.PostViewHolder;
import com.jalnetor.amigoconnect.facebook.wall.e.PostActionMenu;
import com.jalnetor.amigoconnect.facebook.wall.e.PostUtils;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.amigoconnect.facebook.wall.model.PicturePost;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.List;

abstract public class CommentsAdapterBase<T extends DatedPost, T1 extends PostViewHolder> extends
		BaseItemAdapter implements EventReceiver {

	public CommentsAdapterBase(LayoutInflater aInflater, ListView aList) {
		super(aInflater, aList);
		listView.setOnItemLongClickListener(new CommentLongClickListener(this));
		setupSendButton();
	}

	private void setupSendButton() {
		// Layouts without a message field get no send listener. The field is passed as the click
		// tag, and SendClickListener reads the text from it.
		EditText edit = (EditText) activity.findViewById(R.id.message);
		if (edit != null) {
			ViewUtils.findAndBindClick(activity, R.id.send_message, edit, new SendClickListener(this));
		}
	}

	protected boolean editable = false;
	protected List<T> items;
	protected PostActionMenu selection = new PostActionMenu();
	protected View.OnClickListener onActionClick = new LikeClickListener(this);
	protected View.OnClickListener onPhotoClick = new PhotoClickListener(this);

	public void setItems(List<T> aList) {
		// A null list is ignored and the previous items stay in place.
		if (aList == null)
			return;
		items = aList;
		notifyDataSetChanged();
	}

	abstract Class<T> getItemClass();

	abstract String getAuthorId();

	// implement

	@Override
	public T getItem(int aPosition) {
		return items.get(aPosition);
	}

	@Override
	protected int itemCount() {
		return CollectionUtils.getSize(items);
	}

	@Override
	protected View createItemView(int aPosition, View aItemView, ViewGroup aParent) {
		T item = getItem(aPosition);
		T1 holder;
		View itemView;
		// Click listeners are bound only when a view is first created. They hold no item and find
		// their post through view tags, so recycled views need no rebinding.
		if (aItemView == null) {
			itemView = createItemView();
			holder = createHolder(itemView);

			bindClickListeners(holder, item);
		} else {
			itemView = aItemView;
			holder = (T1) itemView.getTag();
		}
		holder.fromText.setText(item.from.name);
		if (item.from.image == null) {
			holder.facePicture.setImageDrawable(null);
		} else {
			item.from.image.show(holder.facePicture, activity, true, true);
		}
		holder.nameText.setText(item.summary);
		if (item instanceof PicturePost) {
			PicturePost pictureItem = (PicturePost) item;
			ImageSource pictureUrl = pictureItem.attachment;
			// The picture shows only when its bitmap is not the shared default. The view is tagged
			// with the row so PhotoClickListener can find the post.
			if (pictureUrl != null && pictureUrl.getBitmap() != ImageSource.defaultBitmap) {
				pictureUrl.show(holder.wallPicture, activity, true, true);
				holder.wallPicture.setVisibility(View.VISIBLE);
				holder.wallPicture.setTag(item);
			} else {
				holder.wallPicture.setVisibility(View.GONE);
			}
		} else {
			holder.wallPicture.setVisibility(View.GONE);
		}
		bindCounter(holder.commentsText, holder.commentsImage, "comments", item.commentCount);
		bindCounter(holder.likesText, holder.likesImage, "likes", item.likes == null ? 0 : item.likes.count);
		holder.dateText.setText(DateFormatter.formatRelative(item.date));
		holder.likeButton.setText(item.getActionLabel());
		bindSelection(item, holder);
		return itemView;
	}

	private void bindClickListeners(T1 holder, T item) {
		holder.wallPicture.setOnClickListener(onPhotoClick);
		holder.likeButton.setOnClickListener(onActionClick);
		holder.commentButton.setOnClickListener(onActionClick);
		holder.removeButton.setOnClickListener(onActionClick);
		holder.detailsButton.setOnClickListener(onActionClick);
	}

	private void bindCounter(TextView texter, ImageView imager, String aWhat, int aCount) {
		// A zero count hides both icon and number; a count of 3 shows the icon and the text 3.
		String text = aCount == 0 ? null : Integer.toString(aCount);
		ViewUtils.setVisibleOrGone(imager, aCount > 0);
		ViewUtils.setTextOrHide(texter, text);
	}

	protected T1 createHolder(View aItemView) {
		// Returns a plain PostViewHolder, so an adapter whose T1 is a subclass has to override
		// this for its holders to be of that type.
		return (T1) new PostViewHolder(aItemView);
	}

	protected void bindSelection(T post, T1 holder) {
		// The tag lets LikeClickListener read the post back from the clicked button's parent.
		// getLabels is called before getActionCodes, the same order LikeClickListener uses.
		holder.actionsLayout.setTag(post);
		selection.setTarget(post);
		selection.getLabels();
		List<Integer> lc = selection.getActionCodes();
		int[] buttonCodes = new int[] { 0, 1, 2, 3 };
		// A row without an objectId has all four buttons disabled. Otherwise button n is enabled
		// only if the menu offers action code n; codes [0, 2] enable the first and third buttons.
		if (post.objectId == null) {
			for (int code : buttonCodes)
				holder.setButtonEnabled(code, false);
			return;
		}
		for (int code : buttonCodes) {
			boolean isVisible = lc.contains(code);
			holder.setButtonEnabled(code, isVisible);
		}
	}

	abstract protected View createItemView();

	// task state
	@Override
	public void onEvent(Task aTask) {
		// The result is applied later by AddCommentRunnable, through runWhenAlive rather than
		// here.
		activity.runWhenAlive(new AddCommentRunnable(this, aTask));
	}

	void addItem(T result) {
		// Rows with empty ids are removed first, so a null result drops the pending row and only
		// shows a toast. The caller redraws the list.
		items = PostUtils.removeEmptyIds(items);
		if (result == null) {
			Toaster.showToast("Message don't sended");
		} else {
			items.add(result);
		}
	}

}
