/*
 * Entry without an action event, still stamped with the next generated id.
 */
package com.jalnetor.amigoconnect.facebook.deferred.entries;

public class DefaultEntry extends Entry {

	public DefaultEntry() {
		super(null);
	}

}
