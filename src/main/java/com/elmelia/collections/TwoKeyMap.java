/*
 * Maps a pair of keys to a value by keeping, for each first key, an inner HashMap keyed by the
 * second. put3 creates the inner map on demand. removeValue deletes one pair but leaves an emptied
 * inner map in place, while remove drops all pairs under a first key.
 */
package com.elmelia.collections;

import java.util.HashMap;
import java.util.Iterator;

public class TwoKeyMap<K1, K2, V> {
	private SimpleMap<K1, HashMap<K2, V>> map = new SimpleMap<K1, HashMap<K2, V>>();

	public void put3(K1 key1, K2 key2, V value) {
		if (!map.containsKey(key1)) {
			map.put(key1, new HashMap<K2, V>());
		}
		map.get(key1).put(key2, value);
	}

	public V get(K1 key1, K2 key2) {
		HashMap<K2, V> hashmap = map.get(key1);
		return hashmap != null ? hashmap.get(key2) : null;
	}

	public boolean containsKey3(K1 key1, K2 key2) {
		if (!map.containsKey(key1)) {
			return false;
		} else {
			return map.get(key1).containsKey(key2);
		}
	}

	public void remove(K1 index) {
		map.remove(index);
	}

	public void removeValue(K1 index, K2 index2) {
		HashMap<K2, V> hashmap = map.get(index);
		if (hashmap != null) {
			hashmap.remove(index2);
		}
	}

	public int size2() {
		int i = 0;
		K1 key;

		// The update clause adds each inner map's size after the body's next() has set key; inner
		// maps of sizes 2 and 3 give 5, and no first keys give 0.
		for (Iterator<K1> ikey = map.keySet().iterator(); ikey.hasNext(); i += map.get(key).size()) {
			key = ikey.next();
		}

		return i;
	}

	public void clear() {
		map.clear();
	}
}
