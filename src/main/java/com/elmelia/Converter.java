/*
 * Generic one-method contract that turns a value of type T into a T1.
 */
package com.elmelia;

public interface Converter<T, T1> {
	T1 convert(T value);
}
