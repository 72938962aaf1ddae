package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.content.DialogInterface;

import com.jalnetor.amigoconnect.facebook.photos.tasks.photo.RemovePhotoTask;

class PhotoDeleteDialogListener implements DialogInterface.OnClickListener {

	PhotoDeleteDialogListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	final PhotoViewActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button starts a delete; any other button does nothing here.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The owner comes from the first album photo, so albums must not be empty here.
			RemovePhotoTask task = new RemovePhotoTask(activity.currentPhoto.objectId, activity.albums.get(0).owner,
					activity);
			activity.runTask(task);
		}
	}
}
