/*
 * UI-thread step after a successful sign-in: closes any progress dialog and passes the new account
 * to the task's listener.
 */
package com.jalnetor.gdrive.auth;

import com.jalnetor.storage.core.Account;
import com.jalnetor.storage.core.TaskContext;

class DismissProgressRunnable implements Runnable {
	private final Account account;
	private final TaskContext context;
	final GDriveProvider provider;

	DismissProgressRunnable(GDriveProvider provider, TaskContext context, Account account) {
		this.provider = provider;
		this.context = context;
		this.account = account;
	}

	@Override
	public void run() {
		// Guards against a progress dialog that was never created.
		if (provider.progressDialog != null)
			provider.progressDialog.dismiss();
		// Report result
		context.listener.onSuccess(account);
	}
}
