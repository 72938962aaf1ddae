/*
 * Task with a null receiver and nothing beyond the Task base.
 */
package com.jalnetor.amigoconnect.facebook.tasks;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;

public class EmptyTask extends Task {

	public EmptyTask() {
		super(null);
	}

}
