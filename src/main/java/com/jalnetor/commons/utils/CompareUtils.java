package com.jalnetor.commons.utils;

/**
 * Comparator helpers returning exactly -1, 0 or 1. yura's ComparisonUtils extends it;
 * commons.util.Numbers is this class.
 */
public class CompareUtils {

	public static int compareValues(long a, long b) {
		return a < b ? -1 : (a == b ? 0 : 1);
	}

	public static int compare(long a, long b) {
		return compareValues(a, b);
	}

	public static int compareInts(int a, int b) {
		return compareValues(a, b);
	}

	/** Null sorts before any string. */
	public static int compare(String a, String b) {
		if (a == null || b == null) {
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		return Integer.signum(a.compareTo(b));
	}
}
