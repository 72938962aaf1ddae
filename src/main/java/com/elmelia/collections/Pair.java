/*
 * Holds two values of possibly different types in public, mutable fields.
 */
package com.elmelia.collections;

public class Pair<First, Second> {
	public First first;
	public Second second;

	public Pair(First first, Second second) {
		this.first = first;
		this.second = second;
	}
}
