/*
 * Single-method predicate callback: matches reports whether the given value passes the test.
 */
package com.jalnetor.yura.commons.callbacks;

public interface Filter<T> {

	boolean matches(T t);
}
