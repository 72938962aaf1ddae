/*
 * Home dashboard shown after login. loadArguments sends the user to the login screen if no account
 * can be found. Otherwise it wires the dashboard fragment to this click listener and to the shared
 * UnseenNotifier, starts LoadUnseenTask and connects chat when chat is enabled. A dashboard tap
 * launches the screen chosen by the tile's Integer tag, and the options menu opens profile,
 * preferences, login, notification channels or About. refresh requests a sync, and setGroup
 * handles the SyncStartEvent, EmptyEvent and ErrorReportEvent groups.
 */
package com.jalnetor.amigoconnect.facebook.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalnetor.about.AboutActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.activity.start.unseen.ActivityNotifier;
import com.jalnetor.amigoconnect.facebook.activity.start.unseen.LoadUnseenTask;
import com.jalnetor.amigoconnect.facebook.activity.start.unseen.UnseenNotifier;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.helpers.MenuItemHelper;
import com.jalnetor.amigoconnect.facebook.event.activities.EventsActivity;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.group.activities.GroupsActivity;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.messages.InboxActivity;
import com.jalnetor.amigoconnect.facebook.messages.chat.ChatManager;
import com.jalnetor.amigoconnect.facebook.photos.activities.PhotoNewsActivity;
import com.jalnetor.amigoconnect.facebook.sync.event.EmptyEvent;
import com.jalnetor.amigoconnect.facebook.sync.event.ErrorReportEvent;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.event.SyncStartEvent;
import com.jalnetor.amigoconnect.facebook.user.activities.UserActivity;
import com.jalnetor.amigoconnect.facebook.user.activities.WallActivity;
import com.jalnetor.amigoconnect.preferences.FacePreferenceActivity;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.tasks.TaskRunner;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.ActivityNav;
import com.jalnetor.yura.commons.callbacks.IntentHandler;
import com.google.android.apps.iosched.ui.DashboardFragment;
import com.elmelia.notificationchannels.NotificationChannelsDialog;

public class StartActivity extends ActivityWithProgress implements View.OnClickListener {

	@Override
	protected void loadArguments(Bundle b) {
		setDataVisible(false);
		try {
			// On false the login screen has already replaced this activity, so the rest of setup
			// is skipped.
			if (!ensureLoggedIn(this))
				return;

			// The layout must contain a DashboardFragment with id dashboard. Without it the next
			// call throws and ErrorActivity is shown.
			DashboardFragment dashboard = (DashboardFragment) getSupportFragmentManager().findFragmentById(
					R.id.dashboard);
			dashboard.setOnClickListener(this);
			UnseenNotifier unseen = UnseenNotifier.getInstance();
			unseen.setDashboard(dashboard);
			// True only when a bundle exists and holds the ON_LOGOUT extra; a null bundle gives
			// false.
			boolean forLogout = b != null && b.containsKey("com.jalnetor.amigoconnect.extra.ON_LOGOUT");
			startDashboard(unseen, forLogout);
			ChatManager chatManager = Injector.get(ChatManager.class);
			if (chatManager.isChatEnabled())
				chatManager.connect();
			Injector.get(ActivityNotifier.class).clear();
		} catch (Exception e) {
			ErrorActivity.show(this, e);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.start;
	}

	/**
	 * Uses the cached account if one is set; otherwise it loads the stored account and caches it.
	 * With no stored account it replaces the given activity with FacebookLoginActivity and returns
	 * false, so callers must stop their setup.
	 */
	public static boolean ensureLoggedIn(ActivityWithProgress activity) {
		if (AccountManager.AlbumState.account == null) {
			Account account = FacebookUtils.getCurrentAccount();
			if (account == null) {
				ActivityNav.replaceActivity(activity, FacebookLoginActivity.class);
				return false;
			}
			FacebookUtils.setCurrentAccount(account);
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItemHelper.addMenuItem(menu, "Notification channels", R.id.menu_notification_channels);
		MenuItemHelper.addMenuItem(menu, "My profile", R.id.menu_my_profile);
		MenuItemHelper.addMenuItem(menu, "Preferences", R.id.menu_preferences);
		MenuItemHelper.addMenuItem(menu, "Set password", R.id.menu_set_pwd);
		// The base menu items are added between the four items above and About.
		super.onCreateOptionsMenu(menu);
		MenuItemHelper.addMenuItem(menu, 3, -1, "About", R.id.menu_about, -1);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each listed id counts as handled, including home, which does nothing here. Other ids
		// fall through to the base class.
		boolean result = true;
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			break;
		case R.id.menu_about:
			showAbout();
			break;
		case R.id.menu_set_pwd:
			ActivityNav.startActivity(this, FacebookLoginActivity.class);
			break;
		case R.id.menu_preferences:
			startActivity(new Intent(this, FacePreferenceActivity.class));
			break;
		case R.id.menu_my_profile:
			openMyProfile();
			break;
		case R.id.menu_notification_channels:
			openNotifications();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void openNotifications() {
		NotificationChannelsDialog dialog = new NotificationChannelsDialog(this);
		dialog.show();
	}

	private void openMyProfile() {
		UserActivity.start(this, AccountManager.AlbumState.account.user);
	}

	private void showAbout() {
		AboutActivity.show(this, getString(R.string.about_action), R.raw.about, R.raw.release_notes, R.raw.eula, 1);
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_home);
	}

	@Override
	public void refresh() {
		// Progress is shown before the sync is requested.
		showProgress(true);
		AccountManager.sync.syncNow();
	}

	@Override
	public void setGroup(EventBase group) {
		super.setGroup(group);
		// A SyncStartEvent with startSync set runs a null task; otherwise onEvent gets a null
		// task. An EmptyEvent closes the screen, and an ErrorReportEvent shows its exception for
		// its account only when an exception is set. isGroupAllowed must accept the same three
		// types.
		if (group instanceof SyncStartEvent)
			if (((SyncStartEvent) group).startSync)
				runTask(null);
			else
				onEvent((Task) null);
		else if (group instanceof EmptyEvent)
			finish();
		else if (group instanceof ErrorReportEvent) {
			ErrorReportEvent e = (ErrorReportEvent) group;
			if (e.exception != null)
				getDataLoader().showError(e.exception, e.accountId);
		}

	}

	@Override
	public boolean isGroupAllowed(EventBase group) {
		return group instanceof SyncStartEvent || group instanceof EmptyEvent || group instanceof ErrorReportEvent;
	}

	@Override
	protected void onDestroy() {
		// Clearing the dashboard keeps the shared notifier from holding this activity's fragment
		// after destruction.
		UnseenNotifier.getInstance().setDashboard(null);
		super.onDestroy();
	}

	private void startDashboard(UnseenNotifier unseen, boolean forLogout) {
		TaskRunner.run(new LoadUnseenTask(this, unseen, forLogout));
	}

	@Override
	public void onClick(View v) {
		// The database is opened before any target screen starts.
		Database2.open();
		// The tile tag must be an Integer from 0 to 5. A null tag fails on unboxing, and any other
		// number throws RuntimeException.
		int id = (Integer) v.getTag();
		Class<?> clazz;
		switch (id) {
		// 0 - messages.inbox
		case 0:
			clazz = InboxActivity.class;
			break;
		// 1 - photos.news
		case 1:
			clazz = PhotoNewsActivity.class;
			break;
		// 2 - friends
		case 2:
			clazz = FriendsActivity.class;
			break;
		// 3 - groups
		case 3:
			clazz = GroupsActivity.class;
			break;
		// 4 - events
		case 4:
			clazz = EventsActivity.class;
			break;
		case 5:
			clazz = WallActivity.class;
			break;
		default:
			throw new RuntimeException("StartActivity::onClick");
		}
		// Only the wall tile, tag 5, gets extras, which mark the launch as the feed with tabs
		// disabled.
		IntentHandler intentSetter = id == 5 ? new FeedIntentSetter(this) : null;
		ActivityLauncher.launchActivity(this, clazz, null, -1, intentSetter);
	}
}
