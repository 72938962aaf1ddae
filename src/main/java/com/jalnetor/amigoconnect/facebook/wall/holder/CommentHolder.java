/*
 * View holder for one comment row that resolves its picture, like icon, author name, message, date
 * and like-count views once. The like-action text is the only view here bound to the supplied
 * click listener, through bind; the rest are looked up with findView.
 */
package com.jalnetor.amigoconnect.facebook.wall.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class CommentHolder extends ViewHolder {

	public final ImageView facePicture;
	public final ImageView likeIcon;
	public final TextView fromName;
	public final TextView likeAction;
	public final TextView message;
	public final TextView date;
	public final TextView likeCount;

	public CommentHolder(final View view, final View.OnClickListener listener) {
		super(view);

		facePicture = (ImageView) findView(R.id.face_picture);
		likeIcon = (ImageView) findView(R.id.comments_list_like_pic);
		fromName = (TextView) findView(R.id.comments_list_from_name);
		likeAction = (TextView) bind(R.id.comments_list_like_action, listener);
		message = (TextView) findView(R.id.comments_list_msg);
		date = (TextView) findView(R.id.comments_list_date);
		likeCount = (TextView) findView(R.id.comments_list_like_count);
	}

}
