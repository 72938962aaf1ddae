/*
 * Groups sortable entries under one numeric category, printed with the category label and ordered
 * by category alone.
 */
package com.jalnetor.amigoconnect.facebook.ordering;

import com.jalnetor.amigoconnect.facebook.profile.info.ProfileInfoBuilder;
import com.jalnetor.commons.utils.CompareUtils;

import java.util.List;

public class EntryGroup implements Comparable<EntryGroup> {

	public int category;
	public List<SortableEntry> entries;

	public EntryGroup(int category) {
		this.category = category;
	}

	@Override
	public String toString() {
		// A null list prints as [empty], while an empty list prints Count: 0.
		return entries == null ? String.format("%s. [empty]", ProfileInfoBuilder.labelFor(category)) : String.format("%s. Count: %d", ProfileInfoBuilder.labelFor(category), entries.size());
	}

	public int compareTo(EntryGroup aTarget) {
		return CompareUtils.compare(category, aTarget.category);
	}
}
