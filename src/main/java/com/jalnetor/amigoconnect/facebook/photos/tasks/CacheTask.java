/*
 * Background task with no callback and priority 0 whose only work is asking a new PhotoCache to
 * trim itself to its limit.
 */
package com.jalnetor.amigoconnect.facebook.photos.tasks;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.photos.news.PhotoCache;

public class CacheTask extends SafeTask {

	public CacheTask() {
		super(null);
		priority = 0;
	}

	@Override
	protected void execute() throws Exception {
		new PhotoCache().trimToLimit();
	}

}
