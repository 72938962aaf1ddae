/*
 * Static helpers for collections, arrays and byte data: null-tolerant emptiness tests, bounded
 * moves between collections, filtering that keeps non-matching items, hex encoding, and
 * order-insensitive comparison of lists with lists or sets. The emptiness checks count a null
 * collection as empty, while moveItems and filterRemoving expect non-null sources.
 */
package com.jalnetor.yura.commons.util;

import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.callbacks.Filter;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtils extends com.jalnetor.commons.base.BaseUtils {

	/**
	 * True for null or zero varargs and when every argument is null or empty; the loop stops at
	 * the first non-empty one.
	 */
	public static final boolean areAllEmpty(Collection<?>... args) {
		boolean empty = true;
		if (args != null)
			for (Collection<?> c : args)
				if (c != null && !c.isEmpty()) {
					empty = false;
					break;
				}

		return empty;
	}

	public static final <T> boolean isEmptyArray(T[] items) {
		return items == null || items.length == 0;
	}

	public static final <T> boolean isNotEmptyArray(T[] items) {
		return !isEmptyArray(items);
	}

	public static final boolean notAllEmpty(Collection<?>... args) {
		return !areAllEmpty(args);
	}

	public static final boolean notAllMapsEmpty(Map<?, ?>... args) {
		return !areAllMapsEmpty(args);
	}

	public static final boolean areAllMapsEmpty(Map<?, ?>... args) {
		boolean empty = true;
		if (args != null)
			for (Map<?, ?> c : args)
				if (c != null && !c.isEmpty()) {
					empty = false;
					break;
				}

		return empty;
	}

	public static final <T> int moveItems(Collection<T> source, Collection<T> dest, int maxLimit, boolean remove) {
		// E.g. a source of 5 items with maxLimit 3 moves the first 3 in iteration order; with
		// remove set, they are deleted through the iterator, so the source must support
		// Iterator.remove.
		int countToMove = Math.min(maxLimit, source.size());
		if (countToMove == 0)
			return 0;

		Iterator<T> i = source.iterator();
		for (int left = countToMove; left > 0; left--) {
			dest.add(i.next());
			if (remove)
				i.remove();
		}

		return countToMove;
	}

	public static final <T> List<T> filter(List<T> from, Filter<T> le) {
		return filterRemoving(from, le, false);
	}

	/**
	 * With doRemove, each collected item is also taken out of from, leaving it with only the
	 * matched items.
	 */
	public static final <T> List<T> filterRemoving(List<T> from, Filter<T> le, boolean doRemove) {
		final List<T> res = Lists.newList();
		if (res == null)
			return res;
		for (Iterator<T> i = from.iterator(); i.hasNext();) {
			T o = i.next();
			// items the filter does not match are collected
			boolean is = !le.matches(o);
			if (is) {
				res.add(o);
				if (doRemove)
					i.remove();
			}
		}
		return res;
	}

	public static final int getSize(Collection<?> data) {
		// A null collection yields 0 because notAllEmpty counts it as empty.
		return notAllEmpty(data) ? data.size() : 0;
	}

	/**
	 * Преобразует массив байт в строку с соответствующим 16-ричным значением
	 * 
	 * @param binaryData
	 *            массив байт
	 * @return hex-представление
	 */
	public static String toHex(byte[] binaryData) {
		if (binaryData == null || binaryData.length == 0)
			return null;

		// Signum 1 reads the bytes as an unsigned magnitude; toString(16) drops leading zeros, so
		// bytes 0x00,0x0F give "f", padded below to "0f", shorter than two digits per byte.
		BigInteger bi = new BigInteger(1, binaryData);
		String result = bi.toString(16);

		if ((result.length() & 1) == 1) {
			result = "0" + result;
		}

		return result;
	}

	public static <T> boolean containsSameItems(List<T> list1, List<T> list2) {
		if (list1 == list2)
			return true;
		if (list1 == null || list2 == null)
			return false;
		if (list1.size() != list2.size())
			return false;

		// Works on a copy so the caller's list is untouched; removing each match makes duplicates
		// count, so [a,a,b] against [a,b,b] fails on the second a.
		list2 = Lists.copyList(list2);
		for (int i = 0; i < list1.size(); i++) {
			T t1 = list1.get(i);
			boolean found = false;
			for (int j = 0; j < list2.size(); j++) {
				T t2 = list2.get(j);
				if (t1.equals(t2)) {
					list2.remove(j);
					found = true;
					break;
				}
			}
			if (!found)
				return false;
		}
		return list2.isEmpty();
	}

	/**
	 * Whether the set holds exactly the items of the list, which has no duplicates.
	 * Items are compared through the set's elements, so a list of objects never matches a set of
	 * ids unless both are empty.
	 */
	public static boolean containsSameItems(List<?> list, Set<?> set) {
		if (list == null || set == null)
			return list == set;
		for (Object item : set) {
			if (!list.contains(item))
				return false;
		}
		return set.size() == list.size();
	}
}
