/*
 * Tab fragment showing the photos of all of a user's albums in one grid. On first load it takes
 * the album list from the sibling AlbumListFragment, registers itself there as listener, and
 * merges each album's comments list into one sorted PhotoUpdate list; if no albums are available
 * yet it shows a loading message and starts an AlbumSync. Album lists pushed later by
 * AlbumListFragment rebuild the grid through showAlbumPhotos, and tapping a photo opens
 * PhotoViewActivity with the current albums and photos.
 */
package com.jalnetor.amigoconnect.facebook.photos.fragments;

import android.content.res.Configuration;
import android.os.Bundle;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.photos.activities.PhotoViewActivity;
import com.jalnetor.amigoconnect.facebook.photos.albums.PhotoHelper;
import com.jalnetor.amigoconnect.facebook.photos.albums.sync.AlbumSync;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.views.GridPhotoView;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.demo.sandbox.elmelia.AsyncBitmapAdapter;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

public class AlbumPhotosFragment extends TabFragment {

	@Override
	public void onLoad(Bundle aState) {

		// viewer is created only when a tabs activity is present, the same check onFirstLoad makes
		// before using it.
		if (getTabsActivity() != null)
			viewer = new GridPhotoView(this);
	}

	@Override
	public void onConfigurationChanged(Configuration aNewConfig) {
		super.onConfigurationChanged(aNewConfig);

		// Recomputes the grid columns for the new configuration, such as a changed screen width.
		viewer.layoutColumns();
	}

	@Override
	protected void onFirstLoad() {
		ActivityWithTabs p = getTabsActivity();
		if (p != null) {
			// The adapter starts with photos, which is null on a first load, and showAlbumPhotos
			// fills it later.
			photoAdapter = new AsyncBitmapAdapter<PhotoUpdate>(p, viewer.photoList, R.layout.xgallery_item, R.id.image,
					photos, null);
			viewer.photoList.setAdapter(photoAdapter);
			viewer.photoList.setOnItemClickListener(new AlbumPhotosClickListener(this));

			// This also registers the fragment as the list fragment's AlbumsLoadedListener, so
			// later album lists for the user reach showAlbumPhotos.
			AlbumListFragment fragment = getAlbumListFragment(p);
			// readAlbums may load from the intent or the database even if the list tab has not
			// been shown yet.
			List<Photo> albums = fragment.readAlbums(p);

			// Nothing available: a loading message shows and a sync starts, and its results arrive
			// later through the listener.
			if (albums == null) {
				viewer.showMessage(R.string.loading);
				clear();
			} else {
				albums = Lists.copyOf(albums);
				showAlbumPhotos(albums);
			}
		}
	}

	void openPhoto(int aPosition) {
		// The position indexes photos, the list last given to the adapter.
		final PhotoUpdate photo = photos.get(aPosition);

		// The album holding the photo supplies the owner; if no album holds it, photos is read
		// again from the database for the current albums before the viewer starts.
		Photo album = findAlbum(photo);
		if (album == null) {
			photos = Database2.albums.getAlbumPhotos().findPhotosForAlbums(albums, true);
		}

		FacebookUser owner = album != null ? album.owner : getUserFromArg();
		// -1 goes in the slot where OneAlbumItemClickListener passes an album's id, since this
		// grid spans several albums.
		PhotoViewActivity.start(albums, photos, photo.id, owner, -1, getTabsActivity());
	}

	void showAlbumPhotos(List<Photo> aAlbums) {
		// Ignored until onFirstLoad has built the adapter.
		if (photoAdapter == null)
			return;

		photos = Database2.albums.getAlbumPhotos().findPhotosForAlbums(aAlbums, true);
		List<PhotoUpdate> items = Lists.newList();
		// Each album's comments list holds its PhotoUpdate items, and they are merged into one
		// list; for example, albums with 3 and 2 photos give 5 items.
		for (Photo album : aAlbums) {
			if (CollectionUtils.notAllEmpty(album.comments))
				items.addAll(album.comments);
		}
		// Sorting uses PhotoUpdate's natural ordering, so the grid order does not follow album
		// order.
		Collections.sort(items);
		photos = items;

		// Either PhotoHelper's empty message for the argument user is shown, or the message is
		// cleared with 0.
		if (CollectionUtils.areAllEmpty(photos))
			PhotoHelper.showEmptyMessage(getUserFromArg(), aAlbums, viewer);
		else
			viewer.showMessage(0);

		// albums is updated before the adapter, so openPhoto and findAlbum see the albums that
		// match the new photos.
		albums = aAlbums;
		photoAdapter.setItems(photos);
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * Linear search with contains, so PhotoUpdate equality decides the match and the first album
	 * that holds the photo is returned.
	 */
	private Photo findAlbum(final PhotoUpdate aPhoto) {
		for (Photo album : albums) {
			if (album.comments != null && album.comments.contains(aPhoto))
				return album;
		}
		return null;
	}

	private List<PhotoUpdate> photos;

	@Override
	public void clear() {
		FacebookUser user = getUserFromArg();

		// Uses the albums last shown, or null if none has been shown yet.
		AlbumSync cmd = new AlbumSync(albums, user, getTabsActivity());
		runTask(cmd);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases the adapter's bitmap work before the optional caching step.
		AsyncBitmapAdapter.release(photoAdapter);

		// Album items are cached only while AlbumState.current is set and albums were shown.
		if (AlbumState.current == null)
			return;

		if (albums != null) {
			PhotoHelper.cacheAlbumItems(albums);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.photos;
	}

	/**
	 * Finds the sibling list tab by class through the tabs controller's adapter; the cast and the
	 * setListener call expect that tab to exist, and any earlier listener is replaced.
	 */
	private AlbumListFragment getAlbumListFragment(ActivityWithTabs aActivity) {
		AlbumListFragment fragment = (AlbumListFragment) aActivity.getTabsController().getAdapter()
				.getFragmentByClass(AlbumListFragment.class);
		fragment.setListener(new AlbumsLoadedAdapterListener(this));
		return fragment;
	}

	private GridPhotoView viewer;
	private AsyncBitmapAdapter<PhotoUpdate> photoAdapter;
	private List<Photo> albums;

}
