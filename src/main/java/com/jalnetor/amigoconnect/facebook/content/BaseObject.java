package com.jalnetor.amigoconnect.facebook.content;

import com.jalnetor.commons.utils.Lists;

public class BaseObject extends FacebookNumberedItem {

	public String objectId;

	@Override
	public boolean equals(Object aTarget) {
		// Anything that is not a BaseObject, null included, is not equal.
		return aTarget instanceof BaseObject && Lists.areEqual(objectId, ((BaseObject) aTarget).objectId) && super.equals(aTarget);
	}
}
