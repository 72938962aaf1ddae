/*
 * Holds the name, description and spinner widgets of the album creation form, together with the
 * activity that owns them.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.widget.EditText;
import android.widget.Spinner;

class CreateAlbumForm {

	final CreateAlbumActivity activity;

	CreateAlbumForm(CreateAlbumActivity activity) {
		this.activity = activity;
	}

	public EditText name;
	public EditText description;
	public Spinner spinner;
}
