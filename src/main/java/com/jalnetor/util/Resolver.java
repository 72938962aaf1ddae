package com.jalnetor.util;

import org.ccil.cowan.tagsoup.ElementType;

/**
 * Looks element names up in the shared HTML schema.
 */
class Resolver {

	/**
	 * The schema's name of the element, e.g. "h1" for "H1", or null for a name that HTML does not
	 * define.
	 */
	static String resolve(String name) {
		ElementType type = HtmlSchemaHolder.schema.getElementType(name);
		return type == null ? null : type.name();
	}
}
