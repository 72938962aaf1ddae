/*
 * Base task that keeps a validity flag, which validate sets, and requires subclasses to name the
 * repository they write to; the subclasses' execute methods return early when valid is false.
 */
package com.jalnetor.amigoconnect.facebook.tasks.items;

import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;

public abstract class ValidatedTask<T extends BaseObject> extends BaseTask {

	protected boolean valid;

	public boolean isValid() {
		return valid;
	}

	protected abstract boolean validate();

	protected abstract BaseRepository<T> getStore();

}
