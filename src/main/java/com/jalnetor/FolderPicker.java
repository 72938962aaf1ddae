package com.jalnetor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jalnetor.activity.MyActivity;

/**
 * Asks a file manager for a folder, through the common PICK_DIRECTORY action that file managers
 * answer with a file: uri. The result arrives in the activity's onActivityResult.
 */
public class FolderPicker {
	static final String ACTION_PICK_DIRECTORY = "org.openintents.action.PICK_DIRECTORY";

	private final MyActivity activity;

	public FolderPicker(MyActivity activity) {
		this.activity = activity;
	}

	/**
	 * The browsing starts at the root of the external storage.
	 */
	public void pick(int requestCode) {
		Intent intent = new Intent(ACTION_PICK_DIRECTORY);
		intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The picked folder, or null when the pick was cancelled or returned nothing.
	 */
	public static Uri getResultUri(int resultCode, Intent data) {
		return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
	}
}
