/*
 * Non-instantiable holder of one shared TagSoup HTMLSchema, created once when the class loads.
 */
package com.jalnetor.util;

import org.ccil.cowan.tagsoup.HTMLSchema;

class HtmlSchemaHolder {

	private HtmlSchemaHolder() {

	}

	static final HTMLSchema schema = new HTMLSchema();

}
