/*
 * Drives an upload into an album. pickPhoto stores the chosen album photo and opens a picker.
 * onActivityResult passes the picked Uri on to the upload screen. submitUpload adds the stored
 * album id and Uri to the caller's parameters and runs the upload task. The calls must come in
 * that order, since submitUpload reads state set by the earlier steps.
 */
package com.jalnetor.amigoconnect.facebook.photos.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalnetor.PhotoPicker;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.photos.activities.PhotoUploadActivity;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.tasks.photo.PhotoUploadTask;
import com.jalnetor.amigoconnect.facebook.photos.tasks.photo.UploadParams;
import com.jalnetor.errors.activity.ErrorActivity;

public class PhotoUploader {
	private Photo photo;
	private Uri pickedUri;
	private ActivityWithProgress activity;

	public PhotoUploader(ActivityWithProgress a) {
		activity = a;
	}

	public void pickPhoto(Photo selected, int requestCode) {
		photo = selected;
		PhotoPicker pp = new PhotoPicker(activity);
		pp.pick(requestCode);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that arrive after the activity closed, or from a cancelled pick, are ignored.
		if (activity.isClosed())
			return;
		if (resultCode == Activity.RESULT_CANCELED)
			return;
		try {
			Uri uri = PhotoPicker.getResultUri(resultCode, data);
			if (uri != null)
				openUploadScreen(uri);
		} catch (Exception e) {
			// Failures while reading the picker result are shown on an error screen instead of
			// propagating.
			ErrorActivity.show(activity, e);
		}
	}

	public void openUploadScreen(Uri uri) {
		pickedUri = uri;
		PhotoUploadActivity.start(this, activity);
	}

	public void submitUpload(UploadParams params) {
		params.albumId = photo.objectId;
		params.uri = pickedUri;
		PhotoUploadTask task = new PhotoUploadTask(params, activity);
		activity.runTask(task);
	}

	public Uri getPickedUri() {
		return pickedUri;
	}
}
