package com.jalnetor.amigoconnect.facebook.login;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;

/**
 * Hands a task that the presenter received to the chooser screen. The stored accounts are read
 * again first, so the screen shows what the finished task changed. The finished task is the
 * result.
 */
class ShowRequestTask extends SafeTask {
	final LoginPresenter presenter;

	ShowRequestTask(LoginPresenter presenter, Task task) {
		super(presenter.ui.activity);
		this.presenter = presenter;
		setResult(task);
	}

	@Override
	protected void execute() throws Exception {
		presenter.accounts = Database2.accounts.findAll();
	}
}
