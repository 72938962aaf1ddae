package com.jalnetor.yura.commons.util;

import com.jalnetor.yura.commons.text.StringUtils;

/**
 * Reads single values out of web page markup. Each method gives null when the value is not there.
 */
public class HtmlUtils {

	/**
	 * The value attribute of the input tag whose name attribute is name, e.g. "AQ1" for
	 * &lt;input type="hidden" name="fb_dtsg" value="AQ1" /&gt;, in either attribute order.
	 */
	public static String findInputValue(String html, String name) {
		if (html == null) {
			return null;
		}
		int at = html.indexOf("name=\"" + name + "\"");
		if (at == -1) {
			return null;
		}
		int start = html.lastIndexOf('<', at);
		int end = html.indexOf('>', at);
		if (start == -1 || end == -1) {
			return null;
		}
		return StringUtils.substringBetween(html.substring(start, end), "value=\"", "\"", null);
	}

	/**
	 * The string that a script assigns to name in object notation, e.g. "AQ1" for
	 * {"fb_dtsg":"AQ1"}.
	 */
	public static String findScriptValue(String html, String name) {
		return StringUtils.substringBetween(html, "\"" + name + "\":\"", "\"", null);
	}

	/**
	 * The text after marker up to the next double quote, that is the rest of the attribute value
	 * that marker opens.
	 */
	public static String substringAfter(String html, String marker) {
		return StringUtils.substringBetween(html, marker, "\"", null);
	}
}
