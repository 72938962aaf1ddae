/*
 * Forwards a tap on the photo grid to AlbumPhotosFragment.openPhoto with the tapped position,
 * which indexes the fragment's current photo list.
 */
package com.jalnetor.amigoconnect.facebook.photos.fragments;

import android.view.View;
import android.widget.AdapterView;

class AlbumPhotosClickListener implements AdapterView.OnItemClickListener {
	final AlbumPhotosFragment fragment;

	AlbumPhotosClickListener(AlbumPhotosFragment aFragment) {
		fragment = aFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> aParent, View aView, int aPosition, long aId) {
		fragment.openPhoto(aPosition);
	}
}
