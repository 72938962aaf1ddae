package com.jalnetor.demo.sandbox.elmelia.workers;

import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.tasks.GetPictureTask;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.demo.sandbox.elmelia.tasks.BitmapRequest;

/**
 * Loads the picture of one request on a pool thread, then hands the request to its callback. The
 * picture lands on the photo's owner the way the background queue loads it: from the file cache,
 * the URL or the server.
 */
public class LoadRunnable implements Runnable {
	private final BitmapRequest request;

	public LoadRunnable(BitmapRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		ImageSource owner = ((PhotoUpdate) request.task.item).owner;
		owner.onPictureLoaded(new GetPictureTask(owner, null), true);
		request.callback.call(request);
	}
}
