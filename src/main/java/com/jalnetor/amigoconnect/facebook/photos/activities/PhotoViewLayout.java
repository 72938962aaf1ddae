/*
 * Looks up the image, progress bar and unavailable-message views of a photo screen once, when the
 * holder is built, and keeps one of them visible at a time.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.util.ViewUtils;
import com.jalnetor.yura.commons.views.ActivityHolder;

public class PhotoViewLayout extends ActivityHolder {

	public final ImageView image = (ImageView) findView(R.id.photo_view_image);
	public final ProgressBar progress = (ProgressBar) findView(R.id.photo_view_progress);
	public final TextView unavailableText = (TextView) findView(R.id.photo_view_unavailable);

	public PhotoViewLayout(MyActivity a) {
		super(a);
	}

	/**
	 * Views are compared by reference, so passing any view other than these three hides all of
	 * them.
	 */
	public void showOnly(View v) {
		ViewUtils.setVisibleOrGone(image, (v == image));
		ViewUtils.setVisibleOrGone(progress, (v == progress));
		ViewUtils.setVisibleOrGone(unavailableText, (v == unavailableText));
	}
}
