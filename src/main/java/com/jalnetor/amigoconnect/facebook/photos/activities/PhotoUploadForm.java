/*
 * Holds the caption text field and spinner of the photo upload form, along with its owning
 * activity.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.widget.EditText;
import android.widget.Spinner;

class PhotoUploadForm {

	final PhotoUploadActivity activity;

	PhotoUploadForm(PhotoUploadActivity activity) {
		this.activity = activity;
	}

	public EditText text;
	public Spinner spinner;
}
