package com.jalnetor.demo.sandbox.elmelia.tasks;

import com.jalnetor.commons.functions.Callback;

/**
 * A task handed to a worker, with the callback that takes it back once loaded.
 */
public class BitmapRequest {
	public final LoadTask task;
	public final Callback<BitmapRequest> callback;

	public BitmapRequest(LoadTask task, Callback<BitmapRequest> callback) {
		this.task = task;
		this.callback = callback;
	}
}
