/*
 * Creates the indeterminate, non-cancellable progress dialog shown while the token is exchanged,
 * and stores it on the provider so the dismiss and error runnables can close it.
 */
package com.jalnetor.gdrive.auth;

import android.app.ProgressDialog;

import com.jalnetor.storage.base.ProviderBase;
import com.jalnetor.storage.core.TaskContext;
import com.jalnetor.storage.settings.ProviderStrings;

class ShowProgressRunnable implements Runnable {
	private final TaskContext context;
	final GDriveProvider provider;

	ShowProgressRunnable(GDriveProvider provider, TaskContext context) {
		this.provider = provider;
		this.context = context;
	}

	@Override
	public void run() {
		provider.progressDialog = new ProgressDialog(context.activity);
		provider.progressDialog.setIndeterminate(true);
		String title = String.valueOf(ProviderStrings.titles[2]);
		String message = context.activity.getResources().getString(ProviderBase.progressMessageId);
		// The message is a ProviderStrings title and the shared progress text, joined by one
		// space.
		String progressMessage = new StringBuilder(title).append(" ").append(message).toString();
		provider.progressDialog.setMessage(progressMessage);
		provider.progressDialog.setCancelable(false);
		provider.progressDialog.show();
	}
}
