/*
 * Maps three keys to a value by nesting a HashMap, keyed by the third key, inside a TwoKeyMap
 * keyed by the first two. An inner map is created on the first put2 for its key pair.
 */
package com.elmelia.collections;

import java.util.HashMap;

public class MultiKeyMap<K1, K2, K3, V> {
	private TwoKeyMap<K1, K2, HashMap<K3, V>> map = new TwoKeyMap<K1, K2, HashMap<K3, V>>();

	public void put2(K1 key1, K2 key2, K3 key3, V value) {
		if (!map.containsKey3(key1, key2)) {
			map.put3(key1, key2, new HashMap<K3, V>());
		}
		map.get(key1, key2).put(key3, value);
	}

	public V get(K1 key1, K2 key2, K3 key3) {
		// Yields null when the first two keys are unknown, as well as when the third key is
		// missing.
		HashMap<K3, V> hashmap = map.get(key1, key2);
		return hashmap != null ? hashmap.get(key3) : null;
	}

	public boolean containsKey2(K1 key1, K2 key2, K3 key3) {
		if (!map.containsKey3(key1, key2)) {
			return false;
		} else {
			return map.get(key1, key2).containsKey(key3);
		}
	}

	/**
	 * Drops every entry whose first key is index, whatever its second and third keys.
	 */
	public void remove(K1 index) {
		map.remove(index);
	}
}
