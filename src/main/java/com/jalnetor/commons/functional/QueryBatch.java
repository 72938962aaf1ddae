package com.jalnetor.commons.functional;

import com.jalnetor.commons.functions.Callback;

/**
 * A query run once per batch of keys, as the Batcher hands them out.
 */
public interface QueryBatch<T> extends Callback<T> {

	void execute(T batch);

	@Override
	default void call(T batch) {
		execute(batch);
	}
}
