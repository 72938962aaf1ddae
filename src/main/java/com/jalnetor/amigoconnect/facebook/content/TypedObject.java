/*
 * Adds a type string; equality requires matching type before comparing inherited fields.
 */
package com.jalnetor.amigoconnect.facebook.content;

import com.jalnetor.commons.utils.Lists;

public class TypedObject extends BaseObject {

	public String type;

	@Override
	public boolean equals(Object aTarget) {
		return aTarget instanceof TypedObject && Lists.areEqual(type, ((TypedObject) aTarget).type) && super.equals(aTarget);
	}
}
