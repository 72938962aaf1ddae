package com.jalnetor.amigoconnect.facebook.login;

import android.os.Bundle;

import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.login.task.AccountUpdateTask;

/**
 * Receives the outcome of the web login that the presenter opened: the session values fill the
 * selected account slot, which is then saved.
 */
class ClientProvider implements com.b.a.c {
	final LoginPresenter presenter;

	ClientProvider(LoginPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void a(Bundle values) {
		Account account = presenter.getOrCreateSelected();
		account.token = values.getString("access_token");
		account.cookies = FacebookSession.readCookies(values);
		presenter.runDbTask(account, AccountUpdateTask.FLAG_SAVE_ACCOUNT);
		presenter.settings.selectedAccount = presenter.ui.selectedIndex;
		presenter.refreshSpinner();
	}

	@Override
	public void a(com.b.a.h error) {
		presenter.reportError(error);
	}

	@Override
	public void a(com.b.a.g error) {
		presenter.reportError(error);
	}

	@Override
	public void a() {
		presenter.refreshSpinner();
	}
}
