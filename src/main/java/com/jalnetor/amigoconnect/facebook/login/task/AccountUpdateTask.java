/*
 * Applies account-level database changes inside one transaction, chosen by a bit mask of FLAG_
 * values that can be combined. The steps run in a fixed order (delete, save, clear app settings);
 * data holds the account id for deletion and the Account for saving.
 */
package com.jalnetor.amigoconnect.facebook.login.task;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.amigoconnect.facebook.user.tasks.sync.FriendIdsSyncTask;
import com.elmelia.db.Transaction;

public class AccountUpdateTask extends BaseTask {

	public final static int FLAG_CLEAR_APP = 0x01;
	public final static int FLAG_DELETE_ACCOUNT = 0x02;
	public final static int FLAG_SAVE_ACCOUNT = 0x04;

	private int mode;
	private Object data;

	/**
	 * Example: FLAG_SAVE_ACCOUNT | FLAG_CLEAR_APP (0x05) saves data as an Account and then clears
	 * app settings. Delete and save cast data to different types, so they cannot share one task.
	 */
	public AccountUpdateTask(Object data, int mode) {
		this.mode = mode;
		this.data = data;
	}

	@Override
	protected void execute() throws Exception {

		Transaction t = Database2.beginTransaction();
		t.start();
		try {

			if ((mode & FLAG_DELETE_ACCOUNT) != 0) {
				int id = (Integer) data;
				Database2.accounts.deleteById(id);
			}

			if ((mode & FLAG_SAVE_ACCOUNT) != 0) {
				Account account = (Account) data;
				FriendIdsSyncTask.runSync();
				Database2.accounts.save(account);
			}

			if ((mode & FLAG_CLEAR_APP) != 0) {
				AccountManager.AppSettings.clearAll();
			}

			// Reached only if every selected step succeeded; end runs either way.
			t.markSuccessful();
		} finally {
			t.end();
		}

	}

	@Override
	public String toString() {
		return String.format("Data: %s. Mode: %d. %s", data, mode, super.toString());
	}

}
