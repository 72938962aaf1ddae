/*
 * Click handler for the album list: it maps the tapped row position to the fragment's album and
 * opens that album's photos screen for the fragment's user.
 */
package com.jalnetor.amigoconnect.facebook.photos.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.facebook.photos.activities.OneAlbumPhotosActivity;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;

class AlbumListClickListener implements AdapterView.OnItemClickListener {
	final AlbumListFragment fragment;

	AlbumListClickListener(AlbumListFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> aParent, View aView, int aPosition, long aId) {
		// getActivity returns null once the fragment is detached, so a late click is ignored; the
		// cast expects the host to be an ActivityWithTabs.
		ActivityWithTabs p = (ActivityWithTabs) fragment.getActivity();
		if (p != null) {
			// The position indexes fragment.albums directly, so that list has to match the rows
			// the adapter shows.
			Photo o = fragment.albums.get(aPosition);
			OneAlbumPhotosActivity.start(p, o, fragment.user);
		}
	}
}
