package com.jalnetor.amigoconnect.facebook.callbacks;

import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;

/**
 * What a screen or tab does with app events and tasks: which it accepts, how it takes them, and
 * its run, clear and empty state.
 */
public interface GroupActions {

	/**
	 * Delivers an app event that isGroupAllowed accepted.
	 */
	void setGroup(EventBase event);

	boolean isGroupAllowed(EventBase event);

	boolean contains(Task task);

	boolean isMemberAllowed(Task task);

	/**
	 * Runs the task in the background; its receiver is told when it is done.
	 */
	void runTask(Task task);

	void clear();

	boolean isEmpty();
}
