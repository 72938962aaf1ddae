/*
 * Wraps execute() so that any Exception is stored on the task, logged, and paired with the shared
 * GraphRequest's last error message. runSafely therefore never passes an Exception on, although
 * Errors still propagate.
 */
package com.jalnetor.amigoconnect.facebook.tasks.types.base;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.commons.diagnostic.Track;

/** Ловит исключения во время исполнения таска и сохраняет их в таске */
public abstract class SafeTask extends Task {

	public SafeTask(EventReceiver callback) {
		super(callback);
	}

	public void runSafely() {
		try {
			execute();
		} catch (Exception e) {
			exception = e;
			errorMessage = GraphRequest.getInstance().getLastError();
			Track.it(e);
		}
	}

	protected abstract void execute() throws Exception;
}
