/*
 * Adds a display name to typed objects, with abbreviated text output, field-by-field copying and
 * name-aware equality.
 */
package com.jalnetor.amigoconnect.facebook.content;

import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;

public class NamedObject extends TypedObject {

	public String name;

	@Override
	public String toString() {
		return String.format("%s [%s]", StringUtils.abbreviate(name), objectId);
	}

	/**
	 * Copies the four identity fields; the target's other fields are untouched.
	 */
	public void copyTo(NamedObject aTarget) {
		aTarget.name = name;
		aTarget.objectId = objectId;
		aTarget.type = type;
		aTarget.id = id;
	}

	@Override
	public boolean equals(Object aTarget) {
		return aTarget instanceof NamedObject && Lists.areEqual(name, ((NamedObject) aTarget).name) && super.equals(aTarget);
	}
}
