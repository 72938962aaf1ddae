/*
 * Plain int constants, so Task.priority accepts any int, not only these three.
 */
package com.jalnetor.amigoconnect.facebook.tasks.types.base;

public class TaskPriority {
	public static final int LOW = 0;
	public static final int NORMAL = 1;
	public static final int HIGH = 2;
}
