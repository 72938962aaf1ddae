package com.jalnetor.amigoconnect.facebook.photos.tasks.photo;

import android.net.Uri;

/**
 * Plain field holder read by PhotoUploadTask when building the upload request.
 */
public class UploadParams {

	public String albumId;
	public Uri uri;
	public String message;
	public String noStory;

}
