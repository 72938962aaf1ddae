/*
 * Hosts a single OneAlbumFragment for one user's album and passes menu creation, menu selection
 * and activity results with request code 777 to that fragment. In each case the base activity
 * handles whatever the fragment does not.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.results2.AlbumRef;
import com.jalnetor.amigoconnect.facebook.photos.fragments.OneAlbumFragment;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityOneFragment;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.yura.commons.ResourceHelper;

public class OneAlbumPhotosActivity extends ActivityOneFragment<OneAlbumFragment> {

	public static void start(MyActivity from, Photo album, FacebookUser user) {
		// The launch carries the user, an AlbumRef built from the same user and album, and an
		// AlbumIdExtra for the album.
		ActivityLauncher.launchActivity(from, OneAlbumPhotosActivity.class, user, new AlbumRef(user, album), -1, new AlbumIdExtra(album));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The fragment adds its items first; the base class then runs and supplies the return
		// value.
		getFragment().addMenuItems(menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The fragment gets the first chance; a true result stops the base class from seeing the
		// item.
		if (getFragment().onOptionsItemSelected(item))
			return true;

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// results for this request code are handled by the fragment
		if (requestCode == 777)
			getFragment().onActivityResult(requestCode, resultCode, data);
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.albums);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.one_album;
	}

	@Override
	protected int getFragmentContainerId() {
		return R.id.list_fragment;
	}
}
