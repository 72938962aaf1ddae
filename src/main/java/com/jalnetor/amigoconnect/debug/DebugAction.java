/*
 * Base type for debug actions: subclasses implement executeWithArgs, and execute calls it with no
 * extra arguments. postExecute queues onExecute on the activity through a DeferredProgressCall,
 * and runInActivity queues a DeferredCall that shows a formatted toast. startTimer and
 * getElapsedTime share startTime to measure a span in milliseconds, and register announces the
 * action to the service's DebugActionListener.
 */
package com.jalnetor.amigoconnect.debug;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.yura.commons.util.IoUtils;
import com.jalnetor.yura.commons.ui.Toaster;

/**
 * This object helps in debug mode.
 */
public abstract class DebugAction {

	private long startTime;

	public int execute(ActivityWithProgress progress) {
		return executeWithArgs(progress);
	}

	public abstract int executeWithArgs(ActivityWithProgress progress, Object... args);

	public void postExecute(ActivityWithProgress progress) {
		// A destroyed activity gets nothing queued, so onExecute is not run for it.
		if (progress.isDestroyed()) {
			return;
		}
		progress.runWhenAlive(new DeferredProgressCall(this, progress));
	}

	/**
	 * Override this in successor.
	 */
	protected void onExecute(ActivityWithProgress progress) {
	}

	protected void register() {
		IoUtils.getService().getListener(DebugActionListener.class).onAction(this);
	}

	protected void startTimer() {
		startTime = System.currentTimeMillis();
	}

	protected String getElapsedTime() {
		// If startTimer was never called, startTime is 0 and the result is the whole current epoch
		// time in milliseconds.
		long ms = System.currentTimeMillis() - startTime;
		String elapsed = String.format("%d ms", ms);
		return elapsed;
	}

	public void runInActivity(MyActivity activity, String methodName, Object... args) {
		activity.runWhenAlive(new DeferredCall(this, methodName, args));
	}

	protected void log(String message, Object... args) {
		Toaster.showFormatted(message, args);
	}

	protected void log(String message) {
		Toaster.showToast(message);
	}

}
