/*
 * Mutable box for an int, so the value can be changed through a shared reference.
 */
package com.jalnetor.util;

class IntValue {
	int value;

	public IntValue(int i) {
		value = i;
	}
}
