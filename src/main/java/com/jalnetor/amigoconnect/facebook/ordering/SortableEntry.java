/*
 * One titled text entry with a kind and a priority; only priority decides ordering.
 */
package com.jalnetor.amigoconnect.facebook.ordering;

import com.jalnetor.commons.utils.CompareUtils;

public class SortableEntry implements Comparable<SortableEntry> {

	public String title;
	public int kind;
	public CharSequence text;

	/**
	 * Sort key used by compareTo.
	 */
	public int priority;

	@Override
	public String toString() {
		return String.format("%s: %s", title, text);
	}

	/**
	 * Entries with equal priority compare as 0 whatever their title or text.
	 */
	public int compareTo(SortableEntry aTarget) {
		return CompareUtils.compare(priority, aTarget.priority);
	}
}
