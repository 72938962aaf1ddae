package com.jalnetor.amigoconnect.facebook.login;

import android.content.DialogInterface;

import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.login.task.AccountUpdateTask;

/**
 * Answers the "remove account" question for the account at the presenter's selected index.
 */
class DialogClickHandler implements DialogInterface.OnClickListener {
	final LoginPresenter presenter;

	DialogClickHandler(LoginPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != DialogInterface.BUTTON_POSITIVE)
			return;
		int index = presenter.ui.selectedIndex;
		if (index < 0 || index >= presenter.accounts.size())
			return;
		Account account = presenter.accounts.remove(index);
		presenter.runDbTask(account.id, AccountUpdateTask.FLAG_DELETE_ACCOUNT);
		if (presenter.settings.selectedAccount == index)
			presenter.settings.selectedAccount = -1;
		else if (presenter.settings.selectedAccount > index)
			presenter.settings.selectedAccount--;
		if (presenter.settings.selectedAccount >= presenter.accounts.size())
			presenter.settings.selectedAccount = -1;
		presenter.refreshSpinner();
	}
}
