/*
 * Tabbed photo browser for one user, with an album-photos tab and an album-list tab whose titles
 * come from a string array resource. start hands the user and album list over through the launcher
 * as a UserAlbums object, with no extra intent setup.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.photos.fragments.AlbumListFragment;
import com.jalnetor.amigoconnect.facebook.photos.fragments.AlbumPhotosFragment;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.results2.UserAlbums;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;
import com.jalnetor.amigoconnect.facebook.tabs.config.TabsConfig;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.yura.commons.ResourceHelper;

import java.util.List;

public class PhotosActivity extends ActivityWithTabs {

	public static void start(MyActivity a, List<Photo> albums, FacebookUser user) {
		ActivityLauncher.launchActivity(a, PhotosActivity.class, user, new UserAlbums(user, albums), -1, null);
	}

	@Override
	protected TabsConfig createTabsConfig() {
		TabsConfig config = new TabsConfig(this);
		config.titles = ResourceHelper.getStringArray(R.array.photos_tabs);
		config.fragmentClasses = new Class[] { AlbumPhotosFragment.class, AlbumListFragment.class, };
		return config;
	}

	@Override
	protected String getTitleText() {
		// Joins the photos label and the user's name with " - " between them. The user looked up
		// from the current user id must be found, because its name is read directly.
		FacebookUser user = FacebookUser.findByName(getUserFid());
		return String.format("%s - %s", ResourceHelper.getString(R.string.photos), user.name);
	}
}
