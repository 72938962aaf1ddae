/*
 * Tab fragment showing the photos of one album in a grid. onLoad resolves the album from an
 * AlbumRef handed over through DataExchanger and checked against the user id argument, or else
 * from the database by the album id intent extra, and finishes the activity when neither works.
 * The album's comments list is the photo list behind the adapter and the click listener. Later
 * events replace the album when an AlbumListForUserEvent for the same user contains it, or when an
 * AlbumModeEvent in MODE_SINGLE carries a fresh copy; the options menu shows details or starts an
 * upload whose result comes back through onActivityResult.
 */
package com.jalnetor.amigoconnect.facebook.photos.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.helpers.MenuItemHelper;
import com.jalnetor.amigoconnect.facebook.photos.albums.PhotoHelper;
import com.jalnetor.amigoconnect.facebook.photos.view.AlbumDetails;
import com.jalnetor.amigoconnect.facebook.photos.upload.PhotoUploader;
import com.jalnetor.amigoconnect.facebook.photos.albums.sync.AlbumSync;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListForUserEvent;
import com.jalnetor.amigoconnect.facebook.photos.events.albums.AlbumModeEvent;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.model.results2.AlbumRef;
import com.jalnetor.amigoconnect.facebook.photos.views.GridPhotoView;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.demo.sandbox.elmelia.AsyncBitmapAdapter;
import com.jalnetor.yura.commons.DataExchanger;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class OneAlbumFragment extends TabFragment {
	@Override
	protected void onLoad(Bundle aState) {
		// views is created first, so it exists even when no progress activity is available.
		views = new GridPhotoView(this);

		ActivityWithProgress p = getProgressActivity();
		if (p != null) {
			// Here takeData is given the activity itself, while AlbumListFragment passes the
			// intent.
			AlbumRef ref = (AlbumRef) DataExchanger.getInstance().takeData(p);

			String userId = getUserIdArg();
			// A ref for another owner is ignored, which leads to the lookup by the id in the
			// intent.
			if (ref != null && !ref.ownerId.equals(userId))
				ref = null;

			if (ref != null)
				album = ref.album;

			// The database lookup by fid runs when no matching ref was given or the ref carried no
			// album.
			if (album == null)
				// Нам передали только ИД альбома!
				album = Database2.albums.findSingleByFid(getIntentOrNull().getStringExtra(
						"com.jalnetor.amigoconnect.extra.EXTRA_ALBUM_ID"));

			// Finishing ends the screen, and the early return leaves the adapter unset.
			if (album == null) {
				// Не нашлось такого альбома!
				p.finish();
				return;
			}

			setTitleText();

			// photos refers to the same list object as album.comments.
			photos = album.comments;

			photosAdapter = new AsyncBitmapAdapter<PhotoUpdate>(p, views.photoList, R.layout.xgallery_item, R.id.image,
					photos, null);
			views.photoList.setAdapter(photosAdapter);
			views.photoList.setOnItemClickListener(itemClickListener);
			// An empty album shows its message and skips registerAlbums.
			if (updateEmptyState())
				return;

			// Hands the one-album list to PhotoHelper.cachePhotos.
			registerAlbums();
		}
	}

	@Override
	public boolean isGroupAllowed(EventBase aEvent) {
		// Adds two event classes to those the base class accepts.
		if (aEvent instanceof AlbumListForUserEvent)
			return true;
		if (aEvent instanceof AlbumModeEvent)
			return true;
		return super.isGroupAllowed(aEvent);
	}

	/**
	 * @return - true, если список пуст.
	 */
	private boolean updateEmptyState() {
		// Message choice: own albums give no_photos; another user's album with count 0 gives
		// no_photos_in_album when hasPosition holds and the security variant otherwise; a non-zero
		// count with an empty list, for example count 12, gives no_photos_privacy.
		if (CollectionUtils.areAllEmpty(photos)) {
			FacebookUser user = getUserFromArg();
			boolean my = AlbumState.isSelf(user);

			int msg;
			if (my)
				msg = R.string.no_photos;
			else {
				if (album.count == 0) {
					// albumOwner is the argument user read again, not album.owner.
					FacebookUser albumOwner = getUserFromArg();
					msg = albumOwner.hasPosition() ? R.string.no_photos_in_album
							: R.string.no_photos_in_album_security_cause;
				} else
					msg = R.string.no_photos_privacy;
			}

			views.showMessage(msg);
			return true;
		}
		// 0 clears any message shown earlier.
		views.showMessage(0);
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration aNewConfig) {
		super.onConfigurationChanged(aNewConfig);

		views.layoutColumns();
	}

	@Override
	public void setGroup(EventBase aGroup) {
		// Base handling runs first for every event.
		super.setGroup(aGroup);

		if (aGroup instanceof AlbumListForUserEvent) {
			AlbumListForUserEvent e = (AlbumListForUserEvent) aGroup;

			if (Lists.isEqual(getUserIdArg(), e.userId)) {
				// name holds the current album's objectId, which is used to find the same album in
				// the new list.
				String name = album == null ? null : album.objectId;
				if (name != null) {
					// Тот же пользователь.
					Photo album = FacebookListUtils.findByObjectId(e.getItems(), name);
					// The album in the new list with that objectId replaces the current one.
					setAlbum(album);
				}
			}
		} else if (aGroup instanceof AlbumModeEvent) {
			AlbumModeEvent e = (AlbumModeEvent) aGroup;
			// In MODE_SINGLE the first item is taken as the album, and it replaces the current one
			// only when the objectIds match, so updates for other albums are ignored.
			if (e.mode == AlbumModeEvent.MODE_SINGLE) {
				// Обновились данные по выбранному альбому!
				Photo album = e.getItems().get(0);
				if (this.album.objectId.equals(album.objectId))
					setAlbum(album);
			}
		}
	}

	/**
	 * Points photos at the new album's comments, refreshes the adapter and then recomputes the
	 * empty message, so the message matches the list now shown.
	 */
	private void setAlbum(Photo aAlbum) {
		album = aAlbum;
		photos = album.comments;
		photosAdapter.setItems(photos);
		photosAdapter.notifyDataSetChanged();
		updateEmptyState();
	}

	private void registerAlbums() {
		List<Photo> albums = getAlbumList();
		PhotoHelper.cachePhotos(albums);
	}

	/**
	 * Wraps the single album in a list for helpers and PhotoViewActivity, which take album lists;
	 * package-private for the click listener.
	 */
	final List<Photo> getAlbumList() {
		return Lists.asList(album);
	}

	@Override
	public void clear() {
		FacebookUser user = getUserFromArg();
		// Passes null for the albums, while the other fragments pass their loaded lists.
		AlbumSync cmd = new AlbumSync(null, user, getProgressActivity());
		runTask(cmd);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem aItem) {
		ActivityWithProgress p = getProgressActivity();

		// Menu item ids are the drawable ids used in addMenuItems, so each case matches an item
		// added there.
		switch (aItem.getItemId()) {
		case R.drawable.info:
			new AlbumDetails().showAlbumDetails(album, p);
			return true;
		case R.drawable.upload:
			// The uploader is created on first use and then kept, so onActivityResult can pass the
			// pick result to the same instance.
			if (uploader == null)
				uploader = new PhotoUploader(p);
			uploader.pickPhoto(album, REQUEST_UPLOAD_PHOTO);
			return true;
		}

		return false;
	}

	/**
	 * Info needs a loaded album; upload is offered only when AlbumState.isSelf holds for the album
	 * owner.
	 */
	public void addMenuItems(Menu aMenu) {
		if (album != null)
			MenuItemHelper.addMenuItem(aMenu, R.drawable.info, "Info", 1);

		if (album != null && AlbumState.isSelf(album.owner))
			MenuItemHelper.addMenuItem(aMenu, R.drawable.upload, "Upload photo", 1);
	}

	/**
	 * Every result is forwarded once an uploader exists, with no filtering by request code here.
	 */
	public void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		if (uploader != null)
			uploader.onActivityResult(aRequestCode, aResultCode, aData);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.photos;
	}

	/**
	 * Request code given to pickPhoto, which Android returns with the matching activity result.
	 */
	public static final int REQUEST_UPLOAD_PHOTO = 777;

	/**
	 * Package-private so OneAlbumItemClickListener can index it; it is the same list object as
	 * album.comments.
	 */
	List<PhotoUpdate> photos;
	private PhotoUploader uploader;
	private GridPhotoView views;
	private AsyncBitmapAdapter<PhotoUpdate> photosAdapter;
	/**
	 * Created when the field is initialised, before onLoad attaches it to the grid.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new OneAlbumItemClickListener(this);
	/**
	 * Null until onLoad resolves it; the click listener and the menu read it.
	 */
	Photo album;

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases the adapter's bitmap work when the fragment is destroyed.
		AsyncBitmapAdapter.release(photosAdapter);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Caches the current album's items every time the fragment pauses.
		List<Photo> albums = getAlbumList();
		PhotoHelper.cacheAlbumItems(albums);
	}

	private void setTitleText() {
		ActivityWithProgress p = getProgressActivity();
		if (p == null)
			return;

		// The title is the album label alone when the name is empty, and otherwise label and name
		// joined by " - ", so a name Trip gives "<label> - Trip".
		String a = ResourceHelper.getString(R.string.album);
		String title = a;
		if (!Strings.isEmpty(album.name))
			title = String.format("%s - %s", a, album.name);
		p.setTitle(title);
	}

}
