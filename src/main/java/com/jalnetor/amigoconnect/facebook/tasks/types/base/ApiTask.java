/*
 * An abstract SafeTask that only passes its callback up; subclasses supply execute().
 */
package com.jalnetor.amigoconnect.facebook.tasks.types.base;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;

public abstract class ApiTask extends SafeTask {

	public ApiTask(EventReceiver callback) {
		super(callback);
	}
}
