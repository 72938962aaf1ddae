package com.jalnetor.amigoconnect.facebook.tasks.queue2;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Comparator;

public class TaskPriorityComparator implements Comparator<Task> {
	@Override
	public int compare(Task lhs, Task rhs) {
		// Equal priorities fall back to the order of creation. Other priorities are compared as ints.
		return lhs.priority == rhs.priority ? ComparisonUtils.compareLongs(lhs.order, rhs.order) : ComparisonUtils.compareInts(lhs.priority, rhs.priority);
	}
}
