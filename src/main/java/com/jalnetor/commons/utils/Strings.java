package com.jalnetor.commons.utils;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers. yura.commons.text.StringUtils extends this class; the other string
 * helper names of the tree (StringUtils, StringHelper, TextUtil, util.Strings, text.Strings) are
 * this class too.
 */
public class Strings {

	/** True for null and "". */
	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(CharSequence s) {
		return isEmpty(s);
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}

	/** True for null, "" and text of whitespace only. */
	public static boolean isBlank(CharSequence s) {
		return s == null || s.toString().trim().length() == 0;
	}

	public static boolean hasText(CharSequence s) {
		return !isBlank(s);
	}

	/** Null-safe equals: two nulls are equal, null and "" are not. */
	public static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean areEqual(String a, String b) {
		return equal(a, b);
	}

	public static boolean isEqual(String a, String b) {
		return equal(a, b);
	}

	public static boolean equalsSafe(String a, String b) {
		return equal(a, b);
	}

	public static boolean equals(String a, String b) {
		return equal(a, b);
	}

	public static boolean differs(String a, String b) {
		return !equal(a, b);
	}

	public static String join(Iterable<?> items, String separator) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (Object item : items) {
			if (!first) {
				sb.append(separator);
			}
			sb.append(item);
			first = false;
		}
		return sb.toString();
	}

	public static String join(Object[] items, String separator) {
		return join(Arrays.asList(items), separator);
	}

	/** Splits at each occurrence of separator, taken literally. */
	public static String[] split(String text, String separator) {
		return text.split(Pattern.quote(separator));
	}
}
