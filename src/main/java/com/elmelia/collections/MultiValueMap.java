/*
 * Groups several values under one key as an ArrayList in a SimpleMap. add2 creates the list on the
 * first value for a key, and remove drops the key once its list becomes empty.
 */
package com.elmelia.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class MultiValueMap<Key, T> {
	private SimpleMap<Key, ArrayList<T>> map = new SimpleMap<Key, ArrayList<T>>();

	public void add2(Key key, T t) {
		if (!map.containsKey(key)) {
			map.put(key, new ArrayList<T>());
		}
		map.get(key).add(t);
	}

	/**
	 * An unknown key gets a fresh empty list, but a known key returns the stored list itself, so
	 * changes made through the result reach the map.
	 */
	public List<T> get(Key key) {
		if (!map.containsKey(key)) {
			return new ArrayList<T>();
		} else {
			return map.get(key);
		}
	}

	public void remove(Key key, T t) {
		if (!map.containsKey(key)) {
			return;
		}

		ArrayList<T> list = map.get(key);
		// Loops because ArrayList.remove drops only the first match; removing a from [a, b, a]
		// leaves [b].
		while (list.contains(t)) {
			list.remove(t);
		}

		if (list.size() == 0) {
			map.remove(key);
		}
	}

	public Set<Key> keys() {
		return map.keySet();
	}

	public List<T> removeAll(Key key) {
		List<T> list = map.remove(key);
		// An unknown key yields an immutable empty list rather than null.
		if (list == null)
			return Collections.emptyList();

		return list;
	}

	public boolean contains(Key key, T value) {
		ArrayList<T> list = map.get(key);
		if (list == null)
			return false;

		return list.contains(value);
	}

	public boolean hasKey(Key key) {
		return map.containsKey(key);
	}

}
