/*
 * Comparison helpers that tolerate null. The collection checks return true when both sides are
 * null or empty. String and date comparisons put null before any value.
 */
package com.jalnetor.yura.commons.util;

import com.jalnetor.commons.utils.Lists;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class ComparisonUtils extends com.jalnetor.commons.utils.CompareUtils {

	/**
	 * Checks only that every item of obj1 has an equal in obj2, not the reverse, and ignores
	 * counts, so [a,a] against [a] is true; an empty obj1 against a non-empty obj2 also returns
	 * true.
	 */
	public static <T> boolean containsAll(Collection<T> obj1, Collection<T> obj2) {
		boolean data1Empty = obj1 == null || obj1.isEmpty();
		boolean data2Empty = obj2 == null || obj2.isEmpty();
		if (data1Empty && data2Empty)
			return true;

		if (obj1 == null || obj2 == null)
			return false;

		for (T data1 : obj1) {
			boolean foundData = false;
			for (T data2 : obj2)
				if (data1.equals(data2))
					foundData = true;

			if (!foundData) {
				return false;
			}
		}

		return true;
	}

	public static <T> boolean equalsInOrder(Collection<T> obj1, Collection<T> obj2) {
		boolean data1Empty = obj1 == null || obj1.isEmpty();
		boolean data2Empty = obj2 == null || obj2.isEmpty();
		if (data1Empty && data2Empty)
			return true;

		if (obj1 == null || obj2 == null)
			return false;

		if (obj1.size() != obj2.size())
			return false;

		// Sizes already match, so data2Iterator has a next element on every pass.
		Iterator<T> data2Iterator = obj2.iterator();
		for (Iterator<T> data1Iterator = obj1.iterator(); data1Iterator.hasNext();) {
			T data1 = data1Iterator.next();
			T data2 = data2Iterator.next();

			if (!Lists.areEqual(data1, data2))
				return false;
		}

		return true;
	}

	public static int compareStrings(String str1, String str2) {
		if (str1 == str2)
			return 0;

		if (str1 == null)
			return -1;

		if (str2 == null)
			return 1;

		// Ordered lexicographically by UTF-16 code units.
		return str1.compareTo(str2);
	}

	public static int compareLongs(long a, long b) {
		return compareValues(a, b);
	}

	public static int compareDates(Date date1, Date date2) {
		int dateCompareResult = -1;

		if (date1 == null && date2 == null)
			dateCompareResult = 0;
		else if (date1 == null)
			dateCompareResult = -1;
		else if (date2 == null)
			dateCompareResult = 1;
		else
			dateCompareResult = compare(date1.getTime(), date2.getTime());

		return dateCompareResult;
	}

	public static int compareDatesDescending(Date date1, Date date2) {
		// Negation reverses the order, so null dates now sort after every date.
		return -1 * compareDates(date1, date2);
	}
}
