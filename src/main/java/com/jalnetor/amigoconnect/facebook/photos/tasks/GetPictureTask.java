/*
 * Task holding an image source and an optional target ImageView for a callback; it defines no work
 * here, and toString reports only whether a view was supplied.
 */
package com.jalnetor.amigoconnect.facebook.photos.tasks;

import android.widget.ImageView;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;

public class GetPictureTask extends Task {

	public final ImageView imageView;
	public final ImageSource photo;

	public GetPictureTask(ImageSource photo2, ImageView _imageView, EventReceiver _callback) {
		super(_callback);
		photo = photo2;
		imageView = _imageView;
	}

	/**
	 * Leaves imageView null, which toString prints as "imageView: false".
	 */
	public GetPictureTask(ImageSource photo2, EventReceiver _callback) {
		this(photo2, null, _callback);
	}

	@Override
	public String toString() {
		return String.format("Get picture: %s. imageView: %b.  %s", photo, imageView != null, super.toString());
	}

}
