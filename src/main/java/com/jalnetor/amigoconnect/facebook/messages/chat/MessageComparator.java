/*
 * Orders queued markers by action code ascending, then by creation time, so equal codes are served
 * in the order they were made.
 */
package com.jalnetor.amigoconnect.facebook.messages.chat;

import com.jalnetor.amigoconnect.facebook.messages.model.SyncMarker;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Comparator;

class MessageComparator implements Comparator<SyncMarker> {
	@Override
	public int compare(SyncMarker a, SyncMarker b) {
		return a.count == b.count ? ComparisonUtils.compare(a.createdAt, b.createdAt)
				: ComparisonUtils.compareInts(a.count, b.count);
	}
}
