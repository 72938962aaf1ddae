package com.jalnetor.amigoconnect.facebook.login.activity;

import android.content.DialogInterface;

import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;

class LoginCancelListener implements DialogInterface.OnCancelListener {
	final FacebookLoginActivity activity;
	private final Task task;

	LoginCancelListener(FacebookLoginActivity activity, Task task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Gives the task a null result on cancel, then returns to the login panel.
		task.setResult(null);
		activity.switchPanel("login");
	}
}
