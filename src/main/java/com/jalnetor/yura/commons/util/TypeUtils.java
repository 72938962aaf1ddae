/*
 * Type names and lenient parsing. A name falls back to the text after the last dot when
 * getSimpleName is empty. The parse methods return the caller's default instead of throwing.
 */
package com.jalnetor.yura.commons.util;

public class TypeUtils {
	public static final String getTypeName(Object o) {
		return o == null ? "null" : getSimpleClassName(o.getClass());
	}

	public static final String getSimpleClassName(Class<?> clazz) {
		if (clazz == null)
			return "null";

		String clazzName = clazz.getSimpleName();
		// Anonymous classes have an empty simple name, so e.g. com.x.Foo$1 becomes Foo$1.
		if (null == clazzName || clazzName.isEmpty()) {
			clazzName = clazz.getName();
			final int dotPos = clazzName.lastIndexOf('.');
			if (-1 != dotPos)
				clazzName = clazzName.substring(dotPos + 1);
		}

		return clazzName;
	}

	public static final boolean hasSimpleName(Object o, Class<?> c) {
		String n = getTypeName(o);
		return n.equals(c.getSimpleName());
	}

	public static final int parseIntOr(String s, int or) {
		try {
			// A null or non-numeric s both end here, since parseInt throws NumberFormatException
			// for null too.
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return or;
		}
	}

	public static final boolean parseBooleanOr(String s, boolean or) {
		try {
			// parseBoolean never throws: "true" in any case gives true, any other text false, and
			// only null returns or.
			return s == null ? or : Boolean.parseBoolean(s);
		} catch (NumberFormatException e) {
			return or;
		}
	}

	public static final long parseLongOr(String s, long or) {
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return or;
		}
	}
}
