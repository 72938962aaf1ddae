package com.jalnetor.amigoconnect.facebook.login.activity;

import android.os.Bundle;

import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.login.FacebookSession;
import com.jalnetor.amigoconnect.facebook.login.task.RefreshJob;
import com.jalnetor.commons.inject.Injector;

class SessionCallback implements com.b.a.c {
	final FacebookLoginActivity activity;

	SessionCallback(FacebookLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.b.a.h error) {
		reportError(error);
	}

	private void reportError(Exception error) {
		Injector.get(ApiErrorHandler.class).handleError(error, activity);
	}

	@Override
	public void a(com.b.a.g error) {
		reportError(error);
	}

	@Override
	public void a(Bundle values) {
		// Uses the email and password text as it stands when the session values arrive.
		RefreshJob job = FacebookSession.createRefreshJob(activity.views.emailField.getText().toString(),
				activity.views.passwordField.getText().toString(), values, activity);
		activity.runWithProgress(job, "Get account information.\nPlease wait...");
	}

	@Override
	public void a() {
		// A cancel returns to the login panel.
		activity.switchPanel("login");
	}
}
