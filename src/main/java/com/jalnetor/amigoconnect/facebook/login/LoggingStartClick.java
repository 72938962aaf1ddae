package com.jalnetor.amigoconnect.facebook.login;

import android.view.View;

/**
 * The start button takes the account chosen in the spinner, whose slot 0 is "<not selected>".
 */
class LoggingStartClick implements View.OnClickListener {
	final LoginPresenter presenter;

	LoggingStartClick(LoginPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		int position = presenter.ui.spinner.getSelectedItemPosition();
		presenter.settings.selectedAccount = position - 1;
		presenter.saveStartupChoice();
		// "<not selected>" starts a login for a new account.
		presenter.selectAccount(position <= 0 ? -2 : position - 1);
	}
}
