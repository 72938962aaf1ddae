/*
 * Static string helpers added on top of Strings: text between markers, positions of a substring,
 * null-tolerant conversion, first lines, a loose e-mail check, length, comparison and display
 * truncation. Most methods treat a null string as an ordinary input and return null, false, zero
 * or an empty result instead of throwing.
 */
package com.jalnetor.yura.commons.text;

import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.holders.Holder;

import java.util.List;
import java.util.regex.Pattern;

public class StringUtils extends Strings {

	public static String substringBetween(String text, String substringBefore,
			String substringAfter, Holder<Integer> offset) {
		if (text == null) {
			return null;
		}

		// The holder supplies the start index and, on success, receives the index of
		// substringAfter, so repeated calls walk through the text. For example, "[a][b]" with "["
		// and "]" returns "a" with offset 2, then "b" with offset 5.
		int start = offset == null ? 0 : (int) offset.value;
		int i = text.indexOf(substringBefore, start);
		if (i == -1) {
			// When either marker is missing the offset holder is left unchanged.
			return null;
		}

		int startInt = i + substringBefore.length();
		int j = text.indexOf(substringAfter, startInt);
		if (j == -1) {
			return null;
		}
		if (offset != null) {
			offset.value = j;
		}
		return text.substring(startInt, j);
	}

	public static List<Integer> indexesOf(String value, String sub) {
		List<Integer> result = Lists.newList();

		if (isNullOrEmpty(value)) {
			return result;
		}

		int offset = 0;
		while (true) {
			int i = value.indexOf(sub, offset);
			if (i == -1) {
				break;
			}

			// Advancing by one rather than by sub's length also finds overlapping matches: "aa" in
			// "aaa" gives 0 and 1.
			offset = i + 1;
			result.add(i);
		}

		return result;
	}

	public static String safeToString(Object value) {
		return value == null ? "null" : value.toString();
	}

	public static String firstLines(String s, int lines) {
		if (lines < 1) {
			return null;
		}

		if (s == null) {
			return null;
		}

		// CRLF is normalized first, and blank lines are skipped below, so lines counts only
		// non-empty lines. For example, "a\r\n\r\nb\nc" with 2 gives "a\nb".
		String[] parts = s.replace("\r\n", "\n").split("\n");

		if (CollectionUtils.isEmptyArray(parts)) {
			return null;
		}

		StringBuilder sb = new StringBuilder();

		for (String line : parts) {
			if (isNullOrEmpty(line)) {
				continue;
			}

			if (line.equals("\n")) {
				continue;
			}

			if (sb.length() != 0) {
				sb.append("\n");
			}

			sb.append(line);

			if (--lines == 0) {
				break;
			}
		}

		return sb.toString();
	}

	public static boolean isEmail(String email) {
		if (isNullOrEmpty(email)) {
			return false;
		}

		String pattern = ".+@.+\\.[a-z]+";
		return Pattern.compile(pattern).matcher(email).matches();
	}

	public static int lengthOf(String s) {
		if (isNullOrEmpty(s)) {
			return 0;
		}

		return s.length();
	}

	public static boolean equalsOrBothEmpty(String s1, String s2) {
		// This makes null and "" equal to each other; every other pair is decided by
		// Strings.equal.
		if (isNullOrEmpty(s1) && isNullOrEmpty(s2)) {
			return true;
		}

		return Strings.equal(s1, s2);
	}

	public static String abbreviate(String s) {
		return truncate(s, 15);
	}

	public static String truncate(String s, int l) {
		if (s == null) {
			return null;
		}

		if (s.length() > l) {
			// The limit is counted before "..." is added, and newlines are escaped afterwards, so
			// the result can be longer than l: "abc" with l 2 gives "ab...".
			s = s.substring(0, l) + "...";
		}

		s = s.replace("\r", "\\r");
		s = s.replace("\n", "\\n");
		return s;
	}

	public static String repeat(char c, int n) {
		// A zero char or a zero count returns null rather than an empty string, while a negative n
		// gives an empty string.
		if (c == 0 || n == 0) {
			return null;
		}

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < n; i++) {
			sb.append(c);
		}

		return sb.toString();
	}
}
