package com.jalnetor.commons.functions;

/**
 * Receives a value: a loaded result, or one batch of items from the Batcher. The func and
 * functional Callback names of the tree are this interface.
 */
public interface Callback<T> {

	void call(T value);
}
