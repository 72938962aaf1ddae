/*
 * Shows one image full screen. loadArguments resolves the image source or finishes the activity.
 * refresh shows the progress bar and queues a FetchBitmapTask sized to the screen. onPhotoLoaded
 * then swaps in the bitmap, or the unavailable message on failure. Only FetchBitmapTask results
 * are claimed through contains and isMemberAllowed; other tasks go to the base class.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.graphics.Point;
import android.os.Bundle;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.photos.tasks.FetchBitmapTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.DisplayUtils;

public class PhotoWallViewActivity extends ActivityWithProgress {

	private ImageSource photo;
	private PhotoViewLayout photoView;

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_photo_view);
	}

	@Override
	protected void onPhotoLoaded(Task task) {
		if (task instanceof FetchBitmapTask) {
			if (task.isSuccess()) {
				photoView.showOnly(photoView.image);
				photoView.image.setImageBitmap(((FetchBitmapTask) task).getBitmap());
			} else {
				photoView.showOnly(photoView.unavailableText);
			}
		} else {
			super.onPhotoLoaded(task);
		}
	}

	@Override
	public boolean contains(Task task) {
		return task instanceof FetchBitmapTask;
	}

	@Override
	public boolean isMemberAllowed(Task task) {
		return super.isMemberAllowed(task) || contains(task);
	}

	@Override
	public void refresh() {
		photoView.showOnly(photoView.progress);
		// Drops the bitmap of any earlier fetch, so the view holds nothing until the new one
		// arrives.
		photoView.image.setImageBitmap(null);
		Point screenSize = DisplayUtils.getScreenSize(this);
		addPendingLoad(new FetchBitmapTask(photo, screenSize, this));
	}

	@Override
	public boolean isLoading() {
		return photoView != null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.photo_wall_view;
	}

	@Override
	public boolean isFullScreen() {
		return true;
	}

	@Override
	protected void loadArguments(Bundle extras) {
		photo = (ImageSource) ActivityLauncher.resolveCurrentObject((MyActivity) this, (BaseRepository) null);
		if (photo == null) {
			finish();
		} else {
			photoView = new PhotoViewLayout(this);
		}
	}
}
