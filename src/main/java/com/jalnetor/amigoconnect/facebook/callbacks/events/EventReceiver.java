package com.jalnetor.amigoconnect.facebook.callbacks.events;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;

/**
 * Told when a task has run, whether it succeeded or not; check task.isSuccess().
 */
public interface EventReceiver {

	void onEvent(Task task);
}
