/*
 * UI-thread step for a failed sign-in: closes the progress dialog if one exists, then passes the
 * exception and the activity to the listener's onError.
 */
package com.jalnetor.gdrive.auth;

import com.jalnetor.storage.core.TaskContext;

class ReportErrorRunnable implements Runnable {
	private final TaskContext context;
	private final Exception error;
	final GDriveProvider provider;

	ReportErrorRunnable(GDriveProvider provider, TaskContext context, Exception error) {
		this.provider = provider;
		this.context = context;
		this.error = error;
	}

	@Override
	public void run() {
		if (provider.progressDialog != null)
			provider.progressDialog.dismiss();
		context.listener.onError(error, context.activity);
	}
}
