/*
 * Background task that passes itself to AccountManager.AlbumState.refresh; FacebookLoginActivity
 * completes the login when it finishes.
 */
package com.jalnetor.amigoconnect.facebook.login.task;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;

public class RefreshJob extends SafeTask {

	public RefreshJob(EventReceiver eventReceiver) {
		super(eventReceiver);
	}

	@Override
	protected void execute() throws Exception {
		AccountManager.AlbumState.refresh(this);
	}

}
