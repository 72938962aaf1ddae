/*
 * A SafeTask whose execute only throws the exception given to the constructor, together with the
 * receiver passed on to SafeTask.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;

class ThrowingTask extends SafeTask {

	private final Exception error;

	ThrowingTask(EventReceiver receiver, Exception error) {
		super(receiver);
		this.error = error;
	}

	@Override
	protected void execute() throws Exception {
		throw this.error;
	}

}
