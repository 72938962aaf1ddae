package com.jalnetor.commons.callbacks;

import com.jalnetor.commons.functions.Callback;

/**
 * Receives the result of an asynchronous call, such as a page's HTML from WebUtils.
 */
public interface ResultCallback<T> extends Callback<T> {

	void onResult(T result);

	@Override
	default void call(T value) {
		onResult(value);
	}
}
