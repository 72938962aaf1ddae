/*
 * Lists albums with new photos as AlbumInfo entries supplied by a PhotoNewsGetter. At start it
 * reads stored news, caches the photos and fills the adapter. Album-list events then pass the
 * adapter's current list through the getter and give it back to the adapter, and refresh starts a
 * full album sync. Tapping an entry opens its photos and clears its news counters.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.facebook.photos.adapters.PhotoNewsAdapter;
import com.jalnetor.amigoconnect.facebook.photos.albums.PhotoHelper;
import com.jalnetor.amigoconnect.facebook.photos.news.PhotoNewsGetter;
import com.jalnetor.amigoconnect.facebook.photos.albums.sync.FullAlbumSync;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListEvent;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListForUserEvent;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListLoadedEvent;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListUpdatedEvent;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.items.AlbumInfo;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoResponse;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ResourceHelper;

import java.util.List;

public class PhotoNewsActivity extends ActivityWithClickableSpan {

	/**
	 * The same object as the inherited adapter field, kept with its own type for item access.
	 */
	PhotoNewsAdapter adapter5;
	private PhotoNewsGetter dataSource;

	@Override
	protected void loadArguments(Bundle extras) {
		PhotoNewsClickListener listener = new PhotoNewsClickListener(this);
		ListView listView = (ListView) Lists.findView(this, R.id.list_view);
		adapter5 = new PhotoNewsAdapter(this, listView, listener);
		adapter = adapter5;
		// Must follow adapter creation, because loadData fills adapter5 and also creates the
		// dataSource that setGroup relies on.
		loadData();
		listView.setOnItemClickListener(new PhotoNewsItemClickListener(this));
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_photo_news);
	}

	@Override
	public void setGroup(EventBase group) {
		// While no album state exists every event is dropped, including the base class handling.
		if (AlbumState.current == null)
			return;

		super.setGroup(group);

		if (group instanceof AlbumListUpdatedEvent) {
			// The adapter's list goes through the getter and is handed back with setItems, so the
			// view shows the merged result.
			List<AlbumInfo> list = adapter5.getItems();
			dataSource.mergeIntoAlbums((AlbumListUpdatedEvent) group, list);

			adapter5.setItems(list);
		} else if (group instanceof AlbumListForUserEvent) {

			List<AlbumInfo> list = adapter5.getItems();
			List<Photo> photos = dataSource.loadAlbum((AlbumListForUserEvent) group, list);
			adapter5.setItems(list);

			// current is inherited; photos are cached only while the current activity is a photo
			// news screen.
			if (current != null && current instanceof PhotoNewsActivity)
				PhotoHelper.cacheAlbums(photos);

		} else if (group instanceof AlbumListLoadedEvent) {

			List<AlbumInfo> list = adapter5.getItems();
			List<Photo> photos = dataSource.loadAlbumPhotos((AlbumListLoadedEvent) group, list);
			adapter5.setItems(list);

			if (current != null && current instanceof PhotoNewsActivity)
				PhotoHelper.cacheAlbums(photos);
		}
	}

	@Override
	public boolean isGroupAllowed(EventBase group) {
		// Widens the accepted events to both album-list types on top of whatever the base class
		// allows.
		return group instanceof AlbumListEvent || group instanceof AlbumListUpdatedEvent || super.isGroupAllowed(group);
	}

	@Override
	public void refresh() {
		runTask(new FullAlbumSync(null, null));
	}

	private void loadData() {
		dataSource = new PhotoNewsGetter();
		PhotoResponse response = dataSource.loadNews();
		PhotoHelper.cacheAlbums(response.photos);

		List<AlbumInfo> list = response.entries;

		adapter5.setItems(list);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_view;
	}

	/**
	 * arg2 is the adapter position. Photos open first, then both counters drop to 0 and the list
	 * redraws.
	 */
	void markItemRead(int arg2) {
		AlbumInfo album = adapter5.getItem(arg2);

		openPhotos(album);

		album.newsCount = 0;
		album.newsTotal = 0;

		adapter5.notifyDataSetChanged();
	}

	void openPhotos(AlbumInfo group) {
		// For entries in the ORDER_LAST sort group null is passed instead of their album list, so
		// only the owner is given.
		PhotosActivity.start(this, group.getSortGroup() == AlbumInfo.ORDER_LAST ? null : group.albums, group.owner);
	}

	@Override
	protected boolean hasSearch() {
		return true;
	}

}
