/*
 * Fixed-size circular buffer of keyword sets: push overwrites the oldest slot once the buffer is
 * full, and next cycles through the filled slots in order.
 */
package com.jalnetor.ads.keywords;

public class KeywordRing {
	private static final KeywordSet EMPTY_SET = new KeywordSet();
	private KeywordSet[] ring;
	private int write = 0, read = 0;

	public KeywordRing(int size) {
		ring = new KeywordSet[size];
	}

	public void push(KeywordSet keywords) {
		ring[write++] = keywords;
		if (write >= ring.length)
			write = 0;
	}

	public KeywordSet next() {
		// Reading wraps to slot 0 at the end or at the first empty slot, so after two pushes next
		// returns slots 0, 1, 0, 1. An empty ring gives EMPTY_SET.
		if ((read >= ring.length) || (ring[read] == null))
			read = 0;
		return ring[read] == null ? EMPTY_SET : ring[read++];
	}
}
