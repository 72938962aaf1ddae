/*
 * Logs the user out: the server logout starts on its own thread and is not awaited, while this
 * task clears the account table and app settings in a transaction and then wipes local data and
 * cached bitmaps. LogoutRunnable reads the sessions list through its owner field.
 */
package com.jalnetor.amigoconnect.facebook.login.task;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.amigoconnect.facebook.helpers.BitmapFiles;
import com.jalnetor.amigoconnect.facebook.tasks.queue.BaseTask;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.threading.Threads;
import com.elmelia.db.Transaction;

import java.util.List;

public class LogoutTask extends BaseTask {

	final List<DomainCookie> sessions;

	public LogoutTask(List<DomainCookie> sessions) {
		this.sessions = sessions;
	}

	@Override
	protected void execute() throws Exception {
		Track.me("Background", "Logout start...");
		requestServerLogout();

		// Not guarded: an exception here leaves execute before the two cleanups below, which each
		// track and swallow their own failures.
		deleteAccounts();
		clearLocalData();

		clearSocialCache();
	}

	private void requestServerLogout() {
		// Returns at once; local deletion proceeds while the server call is in flight.
		Threads.start(new LogoutRunnable(this));
	}

	private void clearSocialCache() {
		try {
			BitmapFiles.clearDataFolder();
		} catch (Exception e) {
			Track.it(e);
		}
	}

	private void clearLocalData() {
		try {
			AppDataCleaner.clean();
		} catch (Exception e) {
			Track.it(e);
		}
	}

	private void deleteAccounts() {
		Transaction t = Database2.beginTransaction();
		t.start();
		try {
			Database2.accounts.clear();
			AccountManager.AppSettings.reset();
			t.markSuccessful();
		} finally {
			t.end();
		}
	}

}
