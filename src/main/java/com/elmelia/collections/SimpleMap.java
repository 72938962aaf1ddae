/*
 * Wraps a HashMap and passes each call straight through to it.
 */
package com.elmelia.collections;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class SimpleMap<K, V> {
	private HashMap<K, V> map = new HashMap<K, V>();

	public void put(K k, V v) {
		map.put(k, v);
	}

	public V get(K k) {
		return map.get(k);
	}

	public boolean containsKey(K k) {
		return map.containsKey(k);
	}

	public V remove(K k) {
		return map.remove(k);
	}

	/**
	 * values and keySet return the HashMap's live views, so removals through them change this map.
	 */
	public Collection<V> values() {
		return map.values();
	}

	public int size() {
		return map.size();
	}

	public Set<K> keySet() {
		return map.keySet();
	}

	public void clear() {
		map.clear();
	}
}
