package com.jalnetor.amigoconnect.facebook.login;

import android.content.Intent;

import com.jalnetor.yura.commons.callbacks.IntentHandler;

/**
 * Tells the started dashboard which account was chosen.
 */
class StartActivityCallback implements IntentHandler {
	final LoginPresenter presenter;
	private final int accountId;

	StartActivityCallback(LoginPresenter presenter, int accountId) {
		this.presenter = presenter;
		this.accountId = accountId;
	}

	@Override
	public void handle(Intent intent) {
		intent.putExtra("com.jalnetor.amigoconnect.extra.EXTRA_ACCOUNT_ID", accountId);
	}
}
