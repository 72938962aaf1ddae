/*
 * SafeTask with a null receiver, used as the base for queued and storage tasks.
 */
package com.jalnetor.amigoconnect.facebook.tasks.queue;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;

public abstract class BaseTask extends SafeTask {

	public BaseTask() {
		super(null);
	}

}
