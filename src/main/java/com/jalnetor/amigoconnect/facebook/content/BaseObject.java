package com.jalnetor.amigoconnect.facebook.content;

import com.jalnetor.commons.utils.Lists;

public class BaseObject extends FacebookNumberedItem {

	public String objectId;

	@Override
	public boolean equals(Object aTarget) {
		// The argument must be a non-null BaseObject, or the cast or field access throws.
		return Lists.areEqual(objectId, ((BaseObject) aTarget).objectId) && super.equals(aTarget);
	}
}
