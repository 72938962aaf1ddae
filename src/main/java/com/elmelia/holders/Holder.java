/*
 * Mutable box for one value; toString gives "null" while it is empty.
 */
package com.elmelia.holders;

public class Holder<T> {
	public T value;

	public Holder(T t) {
		this.value = t;
	}

	public Holder() {
	}

	@Override
	public String toString() {
		return String.valueOf(this.value);
	}
}
