/*
 * Runs a PhotoLoader's loadPictures as a queue task. Because this is a SafeTask, anything
 * loadPictures throws is kept on the task.
 */
package com.jalnetor.amigoconnect.facebook.tasks.types.common;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.photos.upload.PhotoLoader;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;

public class ApiCallTask extends SafeTask {
	private final PhotoLoader loader;

	public ApiCallTask(PhotoLoader loader, EventReceiver callback) {
		super(callback);
		this.loader = loader;
	}

	@Override
	protected void execute() throws Exception {
		loader.loadPictures();
	}
}
