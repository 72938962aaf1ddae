/*
 * Drives the account-picker screen: setupView binds a LoggingActivity's spinner, start button and
 * startup checkbox, and refreshSpinner lists the saved accounts. Choosing an account either
 * validates its stored token and moves to StartActivity, or, when no usable token exists, wipes
 * the web view databases and opens FaceLoginActivity for a fresh login. The presenter holds the
 * shared state: the account list from Database2, the LoginSettings, and a LoginViewState whose
 * selectedIndex later tells getOrCreateSelected which slot a new login fills. setupView must run
 * before any method that touches ui.activity or its views.
 */
package com.jalnetor.amigoconnect.facebook.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.b.a.c;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.login.activity.FaceLoginActivity;
import com.jalnetor.amigoconnect.facebook.login.activity.LoggingActivity;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.login.task.AccountUpdateTask;
import com.jalnetor.amigoconnect.facebook.settings.login.LoginSettings;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.util.ActivityNav;
import com.jalnetor.yura.commons.widgets.Adapters;

import java.util.List;

public class LoginPresenter implements EventReceiver {

	public DialogInterface.OnClickListener dialogClickListener = new DialogClickHandler(this);
	com.b.a.d session = Injector.get(com.b.a.d.class);

	LoginViewState ui = new LoginViewState(this);
	LoginSettings settings = new LoginSettings();
	/**
	 * Loaded when the presenter is built and reloaded in setupView; getOrCreateSelected may append
	 * an unsaved placeholder to it.
	 */
	List<Account> accounts = Database2.accounts.findAll();

	/**
	 * UI/Common.
	 */

	public void setupView(LoggingActivity activity, boolean doLogin) {
		ui.activity = activity;
		session = Injector.get(com.b.a.d.class);
		accounts = Database2.accounts.findAll();
		if (doLogin) {
			addNewAccount();
		}

		ui.spinner = (Spinner) ui.activity.findViewById(R.id.logging_spinner);
		ui.activity.findViewById(R.id.logging_start).setOnClickListener(new LoggingStartClick(this));

		ui.startupCheck = (CheckBox) ui.activity.findViewById(R.id.logging_startup_check);
		ui.startupCheck.setChecked(settings.startup);

		refreshSpinner();
	}

	public void selectAccount(int position) {
		// -1 means reuse the saved selection; -2 means one past the last account, which forces the
		// new-login path. Example: with 3 accounts, -2 becomes 3, and since 3 >= size, clearToken
		// is set.
		if (position == -1) {
			position = settings.selectedAccount;
		} else if (position == -2) {
			position = accounts.size();
		}

		boolean clearToken = false;

		if (accounts.size() <= position) {
			clearToken = true;
		}

		// validateSession runs only for an index inside the list with a non-empty token; a success
		// also makes that account current.
		if (!clearToken) {
			String token = accounts.get(position).token;

			if (Strings.isNullOrEmpty(token)) {
				clearToken = true;
			} else {
				if (!validateSession(position)) {
					clearToken = true;
				}
			}
		}

		if (clearToken) {
			// Remembered so that getOrCreateSelected, after the login screen, fills this slot or
			// appends a placeholder when it is past the end.
			this.ui.selectedIndex = position;

			// Drop the web view's stored data before a fresh web login.
			Track.me("Dev", "Delete webview.db: %b", ui.activity.deleteDatabase("webview.db"));
			Track.me("Dev", "Delete webviewCache.db: %b", ui.activity.deleteDatabase("webviewCache.db"));

			ui.activity.startActivity(new Intent(ui.activity, FaceLoginActivity.class));
		} else {
			int accountId = accounts.get(position).id;
			// Cached rows for the account are deleted before StartActivity opens.
			clearAccountData(accountId);
			ActivityNav.replaceActivity(ui.activity, StartActivity.class, new StartActivityCallback(this, accountId));
		}
	}

	public boolean selectAccountById(int accountId) {
		// Returns false when no account has the id; otherwise the account's cached data is wiped
		// first, and the result is whether its session validates.
		int i = 0;
		for (Account a : accounts) {
			if (a.id == accountId) {
				clearAccountData(a.id);
				return validateSession(i);
			}

			i++;
		}

		return false;
	}

	private void clearAccountData(int accountId) {
		Database2.conversations.deleteForAccount(accountId);
		Database2.photos.deleteForAccount(accountId);
		Database2.albums.deleteForAccount(accountId);
		Database2.friends.deleteForAccount(accountId);
		Database2.tokens.deleteForAccount(accountId);
		Database2.notifications.deleteForAccount(accountId);
	}

	public void saveStartupChoice() {
		// Until setupView has bound the checkbox there is nothing to read, so the call is ignored.
		if (isUiDetached()) {
			return;
		}

		settings.startup = ui.startupCheck.isChecked();
		// Queued on Database2 rather than run on this thread.
		runDbTask(null, AccountUpdateTask.FLAG_CLEAR_APP);
	}

	void runDbTask(Object data, int flags) {
		Database2.enqueue(new AccountUpdateTask(data, flags));
	}

	public void refreshSpinner() {
		// With at least one account the list gets a leading "<not selected>" entry, so account i
		// sits at i + 1. Example: two accounts and selectedAccount 1 give three entries and
		// selection 2; selectedAccount -1 gives selection 0. With no accounts the adapter is empty
		// and selection is 0.
		boolean startNew = accounts.size() > 0;
		String[] logins = new String[accounts.size() + (startNew ? 1 : 0)];

		for (int i = 0; i < accounts.size(); i += 1) {
			String name = accounts.get(i).user.name;

			if (Strings.isNullOrEmpty(name)) {
				name = "User";
			}

			logins[i + (startNew ? 1 : 0)] = name;
		}

		if (startNew) {
			logins[0] = "<not selected>";
		}

		ArrayAdapter<String> adapter = Adapters.create(ui.activity, logins);
		ui.spinner.setAdapter(adapter);
		ui.spinner.setSelection(Math.max(settings.selectedAccount + (startNew ? 1 : 0), 0));

		ui.activity.adapter.notifyDataSetChanged();
	}

	/**
	 * Working with accounts.
	 */

	public void setSelectedIndex(int index) {
		ui.selectedIndex = index;
	}

	public FacebookUser getAccountUser(int i) {
		return this.accounts.get(i).user;
	}

	public int getAccountCount() {
		return this.accounts.size();
	}

	public boolean needsLogin() {
		// The || order matters: validateSession, which has side effects, is reached only when
		// startup is off, a selection exists and the list is not empty.
		return settings.startup || settings.selectedAccount == -1 || accounts.isEmpty() || !validateSession(settings.selectedAccount);
	}

	public boolean isUiDetached() {
		// startupCheck stays null until setupView has run.
		return ui.startupCheck == null;
	}

	public void addNewAccount() {
		// -1 marks no saved selection, which needsLogin treats as requiring login.
		settings.selectedAccount = -1;
		runDbTask(null, AccountUpdateTask.FLAG_CLEAR_APP);
	}

	private boolean validateSession(int position) {
		// A non-empty token is handed to the injected object; if its check passes, the account
		// becomes current, otherwise the token is nulled in memory so later calls see it as
		// missing.
		Account account = accounts.get(position);
		if (Strings.isNullOrEmpty(account.token)) {
			return false;
		}

		com.b.a.d s = Injector.get(com.b.a.d.class);
		s.a(account.token);

		if (s.a()) {
			AccountManager.setCurrent(account);
			return true;
		}

		account.token = null;
		Track.me("Dev", "Session for '%s' expired", account.email);
		return false;
	}

	void reportError(Exception e) {
		try {
			// A failure inside the error handler is tracked instead of thrown.
			Injector.get(ApiErrorHandler.class).handleError(e, ui.activity);
		} catch (Exception e2) {
			Track.it(e2);
		}
	}

	/**
	 * Internals.
	 */

	@Override
	public void onEvent(Task task) {
		// The task is not handled here; it is wrapped and queued on the activity as a pending
		// load.
		ShowRequestTask job = new ShowRequestTask(this, task);
		ui.activity.addPendingLoad(job);
	}

	final Account getOrCreateSelected() {
		Account selected;
		// An index at or past the end appends a placeholder account whose user shows a loading
		// label, so selectAccount's -2 path yields a new entry.
		if (accounts.size() <= ui.selectedIndex) {
			selected = new Account();
			selected.user = FacebookUser.findOrCreate("", "Loading. Wait..");
			accounts.add(selected);
		} else {
			selected = accounts.get(ui.selectedIndex);
		}
		return selected;
	}

	private c getCallback() {
		if (ui.provider == null) {
			ui.provider = new ClientProvider(this);
		}
		return ui.provider;
	}

}
