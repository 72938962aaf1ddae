/*
 * Opens PhotoViewActivity for a tapped photo of OneAlbumFragment, passing the one-album list, the
 * fragment's photos, the photo id, and the album's owner and id.
 */
package com.jalnetor.amigoconnect.facebook.photos.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.photos.activities.PhotoViewActivity;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;

import java.util.List;

class OneAlbumItemClickListener implements AdapterView.OnItemClickListener {
	final OneAlbumFragment fragment;

	OneAlbumItemClickListener(OneAlbumFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> aParent, View aView, int aPosition, long aId) {
		ActivityWithProgress p = fragment.getProgressActivity();
		// A detached fragment has no activity, so the tap is ignored.
		if (p == null)
			return;

		// The position indexes fragment.photos, the same list the adapter shows.
		final PhotoUpdate photo = fragment.photos.get(aPosition);
		List<Photo> refs = fragment.getAlbumList();

		PhotoViewActivity.start(refs, fragment.photos, photo.id, fragment.album.owner, fragment.album.id, p);
	}

}
