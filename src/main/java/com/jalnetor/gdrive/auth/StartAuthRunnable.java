/*
 * Thread body started by login: runs the blocking authenticate call so login can return before the
 * user has signed in.
 */
package com.jalnetor.gdrive.auth;

import com.jalnetor.storage.core.TaskContext;

class StartAuthRunnable implements Runnable {
	private final TaskContext context;
	final GDriveProvider provider;

	StartAuthRunnable(GDriveProvider provider, TaskContext context) {
		this.provider = provider;
		this.context = context;
	}

	@Override
	public void run() {
		provider.authenticate(context);
	}
}
