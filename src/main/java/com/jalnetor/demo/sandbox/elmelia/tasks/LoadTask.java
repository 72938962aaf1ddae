package com.jalnetor.demo.sandbox.elmelia.tasks;

import android.graphics.Bitmap;

/**
 * One bitmap to load for an adapter position. The loader fills bitmap; a cancelled task is
 * skipped by the loader and its result ignored.
 */
public class LoadTask {
	public int version;
	public Object item;
	public int position;
	public Bitmap bitmap;
	private volatile boolean cancelled;

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
