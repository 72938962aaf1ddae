/*
 * Holds a fragment's photo list view and its message area, and switches between them. A positive
 * string id shows the message and hides the list; any other id shows the list and clears the text.
 * Subclasses choose which list view is used through its view id.
 */
package com.jalnetor.amigoconnect.facebook.photos.views;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.fragments.FragmentViewHolder;
import com.jalnetor.yura.commons.util.ViewUtils;

public abstract class AbsPhotoView<T extends AbsListView> extends FragmentViewHolder {

	public final T photoList;
	private final TextView messageText;
	private final LinearLayout messageGroup;

	public AbsPhotoView(Fragment fragment) {
		super(fragment);
		// getViewId is called from this constructor, before subclass fields are set, so overrides
		// must return a constant.
		photoList = (T) findView(getViewId());
		messageText = (TextView) findView(R.id.text);
		messageGroup = (LinearLayout) findView(R.id.group);
	}

	public void showMessage(int messageId) {
		boolean showMessage = messageId > 0;
		ViewUtils.setVisibleOrGone(photoList, !showMessage);
		ViewUtils.setVisibleOrGone(messageGroup, showMessage);
		// The loading string is a format filled in with the photos string; other ids are shown as
		// they are.
		if (messageId == R.string.loading) {
			String messageFormat = ResourceHelper.getString(messageId);
			String message = String.format(messageFormat,
					ResourceHelper.getString(R.string.photos));
			messageText.setText(message);
		} else {
			messageText.setText(showMessage ? ResourceHelper
					.getString(messageId) : null);
		}
	}

	protected abstract int getViewId();

}
