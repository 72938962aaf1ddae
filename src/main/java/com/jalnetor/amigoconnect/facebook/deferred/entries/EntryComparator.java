/*
 * Orders entries by the timestamp field assigned from IdGenerator at construction, delegating to
 * ComparisonUtils.compare.
 */
package com.jalnetor.amigoconnect.facebook.deferred.entries;

import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Comparator;

public class EntryComparator implements Comparator<Entry> {

	@Override
	public int compare(Entry lhs, Entry rhs) {
		return ComparisonUtils.compare(lhs.timestamp, rhs.timestamp);
	}

}
