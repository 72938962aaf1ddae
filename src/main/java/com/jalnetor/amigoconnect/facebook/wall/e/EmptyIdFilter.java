/*
 * Matches named objects whose objectId is blank. matches casts its argument, so anything other
 * than a NamedObject throws ClassCastException.
 */
package com.jalnetor.amigoconnect.facebook.wall.e;

import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.callbacks.Filter;

class EmptyIdFilter implements Filter {
	@Override
	public boolean matches(Object obj) {
		NamedObject item = (NamedObject) obj;
		return hasNoId(item);
	}

	public boolean hasNoId(NamedObject item) {
		return StringUtils.isBlank(item.objectId);
	}
}
