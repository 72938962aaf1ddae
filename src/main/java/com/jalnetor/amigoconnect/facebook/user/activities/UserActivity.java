/*
 * Shows a user's profile as a tabbed screen. start launches it through ActivityLauncher with the
 * user and a UserNameExtra that adds the name to the intent. createTabsConfig pairs the user_tabs
 * titles with four fragment classes. The title is the own-profile string when the current account
 * owns the user, and the user's name otherwise.
 */
package com.jalnetor.amigoconnect.facebook.user.activities;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.fragments.AlbumListFragment;
import com.jalnetor.amigoconnect.facebook.photos.fragments.AlbumPhotosFragment;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;
import com.jalnetor.amigoconnect.facebook.tabs.config.TabsConfig;
import com.jalnetor.amigoconnect.facebook.user.fragments.UserFragment;
import com.jalnetor.amigoconnect.facebook.user.fragments.WallFragment;
import com.jalnetor.yura.commons.ResourceHelper;

public class UserActivity extends ActivityWithTabs {

	public static void start(MyActivity ctx, FacebookUser user) {
		ActivityLauncher.launchActivity(ctx, UserActivity.class, user, user, -1, new UserNameExtra(user));
	}

	@Override
	protected TabsConfig createTabsConfig() {
		TabsConfig config = new TabsConfig(this);
		config.titles = ResourceHelper.getStringArray(R.array.user_tabs);
		// Titles and fragment classes are two parallel arrays, so keep them in the same order and
		// length when a tab is added or removed.
		config.fragmentClasses = new Class[] {
		UserFragment.class,
				WallFragment.class,
				AlbumListFragment.class,
				AlbumPhotosFragment.class,
		};
		return config;
	}

	@Override
	protected String getTitleText() {
		FacebookUser user = getUserData();
		// isMine picks the fixed own-profile title over the user's name.
		return AccountManager.current.isMine(user) ? ResourceHelper.getString(R.string.title_my_profile) : user.name;
	}
}
