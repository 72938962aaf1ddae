/*
 * Wraps one GroupDoc in an EventBase subtype and exposes it through a final field.
 */
package com.jalnetor.amigoconnect.facebook.group.list;

import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;

public class DocHolder extends EventBase {

	public final GroupDoc doc;

	public DocHolder(GroupDoc doc) {
		this.doc = doc;
	}
}
