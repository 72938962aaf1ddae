package com.jalnetor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalnetor.activity.MyActivity;

/**
 * Lets the user choose one image from the gallery or any other image source. The result arrives
 * in the activity's onActivityResult.
 */
public class PhotoPicker {
	private final MyActivity activity;

	public PhotoPicker(MyActivity activity) {
		this.activity = activity;
	}

	public void pick(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The chosen image, or null when the pick was cancelled or returned nothing.
	 */
	public static Uri getResultUri(int resultCode, Intent data) {
		return FolderPicker.getResultUri(resultCode, data);
	}
}
