package com.jalnetor.amigoconnect.app;

import com.jalnetor.amigoconnect.app.sync.AccountSession;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.background.sync.BackgroundSyncController;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;
import com.jalnetor.amigoconnect.facebook.login.task.RefreshJob;
import com.jalnetor.amigoconnect.facebook.profile.InfoProfile;
import com.jalnetor.amigoconnect.facebook.profile.ProfileData;
import com.jalnetor.amigoconnect.facebook.sync.EventDispatcher;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.preferences.AppPreferences;
import com.jalnetor.commons.inject.Injector;

import java.util.Date;
import java.util.List;

/**
 * The current account: which account is logged in, its session and user (one AccountSession under
 * the names callers use), the per-account sync settings and the app's background services.
 */
public class AccountManager {

	public static final AccountSession current = AccountSession.current;
	public static final AccountSession session = current, instance = current, account = current,
			currentAccount = current, albumState = current, active = current;

	/** The user's own entry of the photo news list has this owner. */
	public static final AlbumState placeholder = new AlbumState();

	/** The logged-in user's profile request. */
	public static final InfoProfile currentProfile = com.jalnetor.amigoconnect.constants.AccountManager.httpClient;

	public static final BackgroundSyncController backgroundSync = com.jalnetor.amigoconnect.constants.AccountManager.dataStore;
	public static final BackgroundSyncController sync = backgroundSync;
	public static final EventDispatcher dispatcher = com.jalnetor.amigoconnect.constants.AccountManager.requestBuilder;

	/** Set while the alarm that wakes the background sync is pending. */
	public static final Switch alarm = new Switch(false);
	/** While on, the background sync waits for the foreground queue to empty. */
	public static final Switch syncWaiting = new Switch(true);

	public static final AppSettings settings = new AppSettings();

	/**
	 * Makes the account the logged-in one; null logs out. The tables that hold rows of several
	 * accounts are limited to this one.
	 */
	public static void setCurrent(Account value) {
		currentProfile.loginInfo = value;
		if (value == null) {
			current.clear();
			AlbumState.current = null;
			AlbumState.account = null;
			return;
		}
		current.set(value);
		AlbumState.current = current;
		AlbumState.account = value;
		AlbumState.token = value.token;
	}

	/**
	 * The first stored account, as the login screen saved it, or null before the first login.
	 */
	public static Account loadCurrent() {
		Database2.open();
		List<Account> list = Database2.accounts.findAll();
		return list.isEmpty() ? null : list.get(0);
	}

	public static boolean isCurrentUser(FacebookUser user) {
		return current.isMine(user);
	}

	public static boolean isOwner(FacebookUser user) {
		return current.isMine(user);
	}

	public static boolean isAccountLinked(FacebookUser user) {
		return current.isMine(user);
	}

	public static boolean isPlaceholderOwner(FacebookUser user) {
		return user == AlbumState.Loading;
	}

	public static int getPagingState() {
		return AppSettings.getEventsSyncState();
	}

	/**
	 * The state of the logged-in account as the screens read it: current is null while logged
	 * out.
	 */
	public static class AlbumState {
		/** The owner of the user's own entry, first in the photo news list: the current user ("me"). */
		public static final FacebookUser Loading = new FacebookUser("me", "", -1);

		public static AccountSession current;
		public static Account account;
		public static String token;
		public static final AccountSession session = AccountManager.current;

		public final FacebookUser owner = Loading;

		public static boolean isCurrentUser(FacebookUser user) {
			return AccountManager.current.isMine(user);
		}

		public static boolean isSelf(FacebookUser user) {
			return AccountManager.current.isMine(user);
		}

		public static boolean isValid(FacebookUser user) {
			return user != null && user != Loading;
		}

		/**
		 * Loads the user of the account being logged in (the session already holds its token); the
		 * login screen then saves the account. A failed fetch leaves the error on the job.
		 */
		public static void refresh(RefreshJob job) throws Exception {
			InfoProfile profile = new InfoProfile("me");
			profile.fetchBasic(job);
			if (job.exception != null)
				throw job.exception;
			ProfileData data = profile.getData();
			FacebookUser user = FacebookUser.findOrCreate(data.id, data.name);
			// The picture is held for saving, so that it is stored before its user.
			if (data.picture != null)
				user.image = data.picture;
			user.image.linkedImage = user;
			AppDataCleaner.attach(user.image);
			FacebookLoginActivity.pendingAccount.user = user;
		}
	}

	/**
	 * Sync states and counters of the logged-in account, kept in the app preferences. A state of
	 * -1 means that part was never synced. The boolean of a setter commits the change at once.
	 */
	public static class AppSettings {

		private static AppPreferences prefs() {
			return Injector.get(AppPreferences.class);
		}

		public static int getSyncState() {
			return prefs().getSyncState("threads_state");
		}

		public static void setSyncState(int state, boolean commit) {
			prefs().setSyncState("threads_state", state, commit);
		}

		public static int getMode() {
			return getSyncState();
		}

		public static void setMode(int state) {
			setSyncState(state, true);
		}

		public static int getOlderThreadsCount() {
			return getSyncState();
		}

		public static int getEventsSyncState() {
			return prefs().getSyncState("events_state");
		}

		public static void setEventsSyncState(int state, boolean commit) {
			prefs().setSyncState("events_state", state, commit);
		}

		public static int getLoadOlderState() {
			return getEventsSyncState();
		}

		public static void markFlushed(int state, boolean commit) {
			setEventsSyncState(state, commit);
		}

		public static int getGroupsSyncState() {
			return prefs().getSyncState("groups_state");
		}

		public static void setGroupsSyncState(int state, boolean commit) {
			prefs().setSyncState("groups_state", state, commit);
		}

		public static int getLastSyncTime() {
			return getGroupsSyncState();
		}

		public static void set(int state, boolean commit) {
			setGroupsSyncState(state, commit);
		}

		/** Null before the first sync. */
		public static Date getLastSyncDate() {
			return prefs().getLastSyncDate();
		}

		public static void setLastSyncDate(Date date, boolean commit) {
			prefs().setLastSyncDate(date, commit);
		}

		public static void saveSyncDate(Date date, boolean commit) {
			setLastSyncDate(date, commit);
		}

		public static int getSyncCount() {
			return prefs().getSyncState("sync_count");
		}

		public static void setSyncCount(int count) {
			prefs().setSyncState("sync_count", count, true);
		}

		public static int getNewFriendsCount() {
			return prefs().getSyncState("new_friends_count");
		}

		public static void setNewFriendsCount(int count) {
			prefs().setSyncState("new_friends_count", count, true);
		}

		/** Forgets every state, as for an account that never synced. */
		public static void clearAll() {
			prefs().clearSyncStates("threads_state", "events_state", "groups_state", "sync_count", "new_friends_count", "last_sync_date");
		}

		public static void reset() {
			clearAll();
		}
	}

	public static class SyncScheduler extends com.jalnetor.amigoconnect.app.sync.SyncScheduler {
	}

	/** An on/off switch shared between threads. */
	public static class Switch {
		private volatile boolean enabled;

		public Switch(boolean enabled) {
			this.enabled = enabled;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}
}
