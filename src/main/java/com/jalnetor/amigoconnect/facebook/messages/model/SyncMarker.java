/*
 * Records either a count or a label and value pair, stamped with its creation time in
 * milliseconds; the count constructor leaves label and value null, and the other leaves count at
 * zero.
 */
package com.jalnetor.amigoconnect.facebook.messages.model;

import java.util.Date;

public class SyncMarker {

	public final long createdAt = new Date().getTime();

	public int count;

	public final String label;
	public final String value;

	public SyncMarker(int count) {
		this.count = count;
		label = null;
		value = null;
	}

	public SyncMarker(String label, String value) {
		this.label = label;
		this.value = value;
	}

}
