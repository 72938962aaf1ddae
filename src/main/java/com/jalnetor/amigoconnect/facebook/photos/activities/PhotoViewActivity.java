/*
 * Full-screen photo viewer with a thumbnail gallery. loadArguments gathers albums and photos from
 * the handed-over data or the database, picks the starting photo and builds the gallery; creating
 * the options menu then wires gestures and draws the first photo. Moving between photos goes
 * through onStatusChanged, which changes currentPhoto and calls refreshViews. That shows a cached
 * bitmap or queues a PhotoDetailsTask, and prefetches the neighbours. Task results arrive in
 * onPhotoLoaded, are stored in two maps keyed by photo object id, and redraw the screen when they
 * belong to the current photo. Album list events replace the photo list through onPhotosLoaded.
 */
package com.jalnetor.amigoconnect.facebook.photos.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.constants.AccountManager;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.debug.reports.DebugReporter;
import com.jalnetor.amigoconnect.facebook.callbacks.status.StatusListener;
import com.jalnetor.amigoconnect.facebook.helpers.ActivityLauncher;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.helpers.MenuItemHelper;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListForUserEvent;
import com.jalnetor.amigoconnect.facebook.photos.holders.PhotoViewHolder;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoEntry;
import com.jalnetor.amigoconnect.facebook.photos.model.details.PhotoPlace;
import com.jalnetor.amigoconnect.facebook.photos.model.results2.AlbumsAndPhotos;
import com.jalnetor.amigoconnect.facebook.photos.tasks.CacheTask;
import com.jalnetor.amigoconnect.facebook.photos.tasks.photo.PhotoDetailsTask;
import com.jalnetor.amigoconnect.facebook.photos.albums.ImageSaver;
import com.jalnetor.amigoconnect.facebook.photos.news.PhotoCache;
import com.jalnetor.amigoconnect.facebook.photos.view.PhotoDetails;
import com.jalnetor.amigoconnect.facebook.photos.view.PhotoViewGestures;
import com.jalnetor.amigoconnect.facebook.photos.view.TagOverlayRenderer;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.event.ExceptionEvent;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.wall.action.LikeTask;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.demo.sandbox.elmelia.AsyncBitmapAdapter;
import com.jalnetor.yura.commons.DataExchanger;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.DisplayUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoViewActivity extends ActivityWithProgress implements StatusListener {

	PhotoViewHolder layout;
	Bitmap currentBitmap;
	List<Photo> albums;
	/**
	 * Photos in gallery order; adapter positions, the counter and neighbour lookups all index into
	 * this list.
	 */
	List<PhotoUpdate> photos;
	private int albumId;
	private Point screenSize;
	private MenuItem deleteMenuItem;
	/**
	 * The photo on screen. Neighbour and status lookups find it in photos with indexOf, so it is
	 * expected to be an element of that list.
	 */
	PhotoUpdate currentPhoto;
	/**
	 * Details per photo object id. loadPhoto fills an entry before queueing a task, and the task's
	 * result replaces it when it finishes.
	 */
	private Map<String, PhotoPlace> infoByPhotoId = new HashMap<String, PhotoPlace>();
	/**
	 * Like and comment stats per photo object id, read by updateLikeButtons and passed to new
	 * detail tasks.
	 */
	Map<String, PhotoEntry> statsByPhotoId = new HashMap<String, PhotoEntry>();
	/**
	 * Thumbnail padding in pixels (8 dip), set in setupGallery and read by the gallery adapter for
	 * every cell.
	 */
	int padding;
	/**
	 * File-backed bitmap cache: prefetchPhoto checks whether a photo's file exists, and
	 * refreshViews loads the current bitmap from it.
	 */
	private PhotoCache bitmapCache = new PhotoCache();
	private TagOverlayRenderer bitmapProcessor = null;
	private ImageSaver saver = null;
	/**
	 * Request code for the image saver; onActivityResult routes only this code to the saver.
	 */
	private final int REQUEST_CODE = 777;
	private android.widget.AdapterView.OnItemClickListener itemClickListener = new PhotoItemClickListener(this);
	private android.view.View.OnClickListener clickListener = new PhotoActionClickListener(this);

	/**
	 * Passes albums and photos as one AlbumsAndPhotos object, with the photo object id and album
	 * id as extras. An albumId of -1 means the viewer was not opened from a single album, which
	 * loads all of the user's albums and adds the go-to-album menu item.
	 */
	public static final void start(List<Photo> albums, List<PhotoUpdate> photos, int objectId, FacebookUser user,
			int albumId, ActivityWithProgress a) {
		ActivityLauncher.launchActivity(a, PhotoViewActivity.class, user, new AlbumsAndPhotos(albums, photos),
				-1, new AlbumIntentExtras( objectId, albumId));
	}

	@Override
	protected void loadArguments(Bundle extras) {
		super.loadArguments(extras);
		// Handed-over lists are taken here; when none were passed, the albums and then the photos
		// fall back to the database below.
		AlbumsAndPhotos args = (AlbumsAndPhotos) DataExchanger.getInstance().takeData(this);
		albumId = extras.getInt("com.jalnetor.amigoconnect.extra.EXTRA_ALBUM_ID");
		int objectId = getObjectId(extras);
		if (args != null) {
			albums = args.albums;
			photos = args.photos;
		}
		if (albums == null) {
			if (albumId == -1) {
				// from other screen (wall)
				albums = Database2.repos.findByOwner(getUserData().id);
			} else {
				// from album screen
				albums = Lists.<Photo> listOf(Database2.repos.findById(albumId));
			}
		}
		// Photos are looked up for whichever albums were chosen, so a caller may pass albums
		// without photos.
		if (photos == null) {
			photos = Database2.repos.getAlbumPhotos().findPhotosForAlbums(albums, true);
		}
		// If the photo is not in the list, the first photo is shown.
		int index = FacebookListUtils.indexOfId(photos, objectId);
		if (index == -1 && !photos.isEmpty()) {
			index = 0;
		}
		// With an empty photo list the index stays -1 and currentPhoto stays null, yet the gallery
		// is still built with that index.
		if (index != -1) {
			currentPhoto = photos.get(index);
		}
		setupGallery(index);
	}

	/**
	 * A saved object id from an earlier instance wins over the launch extra, so a recreated
	 * activity returns to the photo that was on screen; -1 means nothing was saved.
	 */
	private int getObjectId(Bundle extras) {
		Bundle load = getSavedState();
		int objectId = load != null ? load.getInt("com.jalnetor.amigoconnect.extra.OBJECT_ID", -1) : -1;
		if (objectId == -1) {
			objectId = extras.getInt("com.jalnetor.amigoconnect.extra.OBJECT_ID");
		}
		return objectId;
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_photo_view);
	}

	@Override
	public boolean isGroupAllowed(EventBase e) {
		return super.isGroupAllowed(e) || e instanceof AlbumListForUserEvent;
	}

	@Override
	public void setGroup(EventBase e) {
		// Only an exception event that actually carries an exception hides the progress bar; every
		// event is then passed to the base class as well.
		if (e instanceof ExceptionEvent) {
			if ((((ExceptionEvent) e).exception != null)) {
				setLoading(false);
			}
		} else if (e instanceof AlbumListForUserEvent) {
			onPhotosLoaded((AlbumListForUserEvent) e);
		}
		super.setGroup(e);
	}

	/**
	 * Merges the fresh albums into a copy of the current list, then rebuilds the flat photo list
	 * from each album's comments list and sorts it. If nothing remains, the screen closes;
	 * otherwise the current photo is found again by object id, and the adapter and views are
	 * refreshed.
	 */
	private void onPhotosLoaded(AlbumListForUserEvent e) {
		@SuppressWarnings("unchecked")
		List<Photo> newList = e.getItems();
		// Working on a copy leaves albums unchanged until the new photo list is known to be
		// non-empty.
		List<Photo> newAlbums = Lists.copyOf(albums);
		FacebookListUtils.mergeLists(newAlbums, newList, false);
		List<PhotoUpdate> newPhotos = Lists.newList();
		for (Photo a : newAlbums) {
			if (a.comments != null) {
				newPhotos.addAll(a.comments);
			}
		}
		Collections.sort(newPhotos);
		if (newPhotos.isEmpty()) {
			Toaster.showToast(R.string.album_is_empty);
			finish();
		} else {
			int index = FacebookListUtils.indexOfName(newPhotos, currentPhoto.objectId);
			// current photo is gone: fall back to the first one
			if (index == -1) {
				// A miss gives -1, which is decremented to -2 and raised back to 0 by Math.max, so
				// index 0 is used.
				index--;
				index = Math.max(0, index);
			}
			this.currentPhoto = newPhotos.get(index);
			photos = newPhotos;
			albums = newAlbums;
			PhotoGalleryAdapter adapter = (PhotoGalleryAdapter) this.adapter;
			adapter.setItems(photos);
			refreshViews(false);
		}
	}

	/**
	 * With fullRefresh, the method starts from empty details and no bitmap, which forces a new
	 * load; otherwise stored details and the cached bitmap are used. A load is queued when the
	 * bitmap or the tag list is missing. deleteMenuItem must already exist, and the current photo
	 * must belong to one of the albums, or findAlbum throws.
	 */
	void refreshViews(boolean fullRefresh) {
		final PhotoPlace info;
		if (fullRefresh) {
			info = new PhotoPlace();
			currentBitmap = null;
		} else {
			info = getCurrentInfo();
			currentBitmap = getCachedBitmap(currentPhoto.objectId);
		}
		deleteMenuItem.setVisible(AccountManager.httpClient.isSameUser(findAlbum().owner));
		// locationExists here records whether the bitmap was found in the cache, and loadPhoto
		// uses it to decide whether a load is still needed.
		info.locationExists = (currentBitmap != null);
		if (!info.locationExists || info.tags == null) {
			setLoading(true);
			loadPhoto(info, currentPhoto.objectId, false);
		}
		layout.setPlace(info.name);
		layout.setName(currentPhoto.name);
		if (currentBitmap == null) {
			ViewUtils.setVisibleOrGone(layout.tagsLayout, false);
		} else {
			layout.image.setImageBitmap(currentBitmap);
			setLoading(false);
			// The tag panel is shown only when the photo has at least one tag.
			ViewUtils.setVisibleOrGone(layout.tagsLayout, !CollectionUtils.areAllEmpty(info.tags));
			// The flag is cleared first, then setTagsHidden(true) starts every photo with its tags
			// hidden.
			layout.tagsHidden = false;
			layout.setTagsHidden(true);
		}
		// Neighbours are prefetched on every refresh, even while the current photo is still
		// loading.
		prefetchNeighbors();
	}

	/**
	 * Stores the task's details and stats under its photo id, then clears the task's references.
	 * Results for a photo that is no longer current stay in the maps for later, but do not redraw
	 * the screen.
	 */
	private void onPhotoLoaded2(Task task) {
		PhotoDetailsTask pdt = (PhotoDetailsTask) task;
		String fid = pdt.getFid();
		PhotoPlace info = pdt.getResult();
		infoByPhotoId.put(fid, info);
		PhotoEntry se = pdt.getSocialInfo();
		statsByPhotoId.put(fid, se);
		// fid was read into a local before these fields are cleared, and the later comparison uses
		// that copy.
		pdt.callback = null;
		pdt.socialInfo = null;
		pdt.fid = null;
		pdt.size = null;
		pdt.details = null;
		if (fid.equals(currentPhoto.objectId)) {
			refreshViews(false);
			updateLikeButtons();
		}
	}

	@Override
	protected void onPhotoLoaded(Task task) {
		if (task instanceof PhotoDetailsTask) {
			onPhotoLoaded2(task);
		} else if (task instanceof LikeTask) {
			updateLikeButtons();
		} else {
			super.onPhotoLoaded(task);
		}
	}

	/**
	 * Example: with 5 photos and the current one at index 0, only index 1 is prefetched; at index
	 * 4, only index 3 is.
	 */
	private void prefetchNeighbors() {
		int index = photos.indexOf(currentPhoto);
		if (index != -1) {
			if (index > 0) {
				prefetchPhoto(index - 1);
			}
			if (index < photos.size() - 1) {
				prefetchPhoto(index + 1);
			}
		}
	}

	/**
	 * Only the bitmap file is checked, so a photo whose file exists is not loaded even when its
	 * tags or stats are missing. Prefetches are queued as background loads.
	 */
	private void prefetchPhoto(int index) {
		String fid = photos.get(index).objectId;
		PhotoPlace info = infoByPhotoId.get(fid);
		if (info == null) {
			info = new PhotoPlace();
		}
		info.locationExists = bitmapCache.fileFor(fid).exists();
		if (!info.locationExists) {
			loadPhoto(info, fid, true);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the current photo's id under the object id key, which getObjectId reads before the
		// launch extra.
		outState.putInt("com.jalnetor.amigoconnect.extra.OBJECT_ID", currentPhoto.id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItemHelper.addMenuItem(menu, R.drawable.info, R.string.info_about_photo, 1);
		deleteMenuItem = MenuItemHelper.addMenuItem(menu, R.drawable.delete, R.string.remove_photo, 1);
		if (albumId == -1) {
			MenuItemHelper.addMenuItem(menu, R.drawable.go_to, R.string.goto_album, 1);
		}
		MenuItemHelper.addMenuItem(menu, R.drawable.content_save, R.string.save_photo, 1);
		setupActions();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Compares each item id with the drawable ids that onCreateOptionsMenu passed to
		// MenuItemHelper.
		boolean res = true;
		int itemId = item.getItemId();
		if (itemId == R.drawable.info) {
			new PhotoDetails().showDetails(findAlbum(), currentPhoto, getCurrentInfo(), currentBitmap, this);
		} else if (itemId == R.drawable.go_to) {
			OneAlbumPhotosActivity.start(this, findAlbum(), getUserData());
		} else if (itemId == R.drawable.delete) {
			confirmRemove();
		} else if (itemId == R.drawable.content_save) {
			// The saver is made on first use and kept, because onActivityResult hands the result
			// back to that same saver.
			if (saver == null) {
				saver = new ImageSaver();
			}
			saver.start(this, findAlbum().owner.objectId, currentPhoto.objectId, REQUEST_CODE);
		} else {
			res = super.onOptionsItemSelected(item);
		}
		return res;
	}

	private void confirmRemove() {
		String msg = ResourceHelper.getString(R.string.msg_on_remove_photo);
		DialogHelper.showMessage(this, msg, new PhotoDeleteDialogListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the saver's request code is handled here, and the saver is given the bitmap
		// currently shown.
		if (requestCode == REQUEST_CODE) {
			saver.onResult(requestCode, resultCode, data, currentBitmap);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void refresh() {
		refreshViews(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.photo_view;
	}

	/**
	 * Builds the view holder and gallery adapter over photos and selects the starting photo. It
	 * also records screenSize, which every later detail task receives.
	 */
	private void setupGallery(int selectedIndex) {
		screenSize = DisplayUtils.getScreenSize(this);
		layout = new PhotoViewHolder(this, clickListener, photos);
		adapter = new PhotoGalleryAdapter(this, this, layout.gallery, R.layout.photos_item, R.id.face_picture,
				photos, null);
		layout.gallery.setAdapter(adapter);
		layout.gallery.setOnItemClickListener(itemClickListener);
		layout.gallery.setSelection(selectedIndex, true);
		layout.gallery.setOnItemClickListener(itemClickListener);
		layout.gallery.setSelection(selectedIndex, true);
		padding = ViewUtils.dipToPxInt(8);
	}

	/**
	 * Attaches gesture handling to the main layout, with this activity as the status listener,
	 * then shows the counter and draws the current photo.
	 */
	private void setupActions() {
		View layoutMain = findViewById(R.id.layout_main);
		new PhotoViewGestures(this, layoutMain, this);
		int index = photos.indexOf(currentPhoto);
		if (index != -1) {
			showPosition(index);
		}
		refreshViews(false);
	}

	void showPosition(int pos) {
		// Example: position 2 in a list of 5 photos shows "3 of 5".
		String status = String.format("%d of %d", pos + 1, photos.size());
		layout.counter.setText(status);
	}

	/**
	 * Shows either the progress bar or the image, never both at once.
	 */
	private void setLoading(boolean show) {
		ViewUtils.setVisibleOrGone(layout.progress, show);
		ViewUtils.setVisibleOrGone(layout.image, !show);
	}

	@Override
	public synchronized void onStatusChanged(int newStatus) {
		int index = photos.indexOf(currentPhoto);
		boolean changed = false;
		if (newStatus == 0) {
			if (index != photos.size() - 1) {
				index++;
				changed = true;
			}
		} else if (newStatus == 1) {
			if (index != 0) {
				index--;
				changed = true;
			}
		} else {
			changed = true;
		}
		if (changed) {
			currentPhoto = photos.get(index);
			showPosition(index);
			// The gallery is told to rebind its cells so the highlight follows the new current
			// photo.
			adapter.notifyDataSetChanged();
			refreshViews(false);
			updateLikeButtons();
			layout.gallery.setSelection(index, true);
		}
	}

	/**
	 * Counts of zero become null so their labels are hidden. Without stats for the current photo,
	 * both counts are hidden and the button offers Like.
	 */
	public void updateLikeButtons() {
		String likeCount = null;
		String commentCount = null;
		String likeText;
		int likeImageRes;
		PhotoEntry se = statsByPhotoId.get(currentPhoto.objectId);
		if (se != null) {
			likeCount = se.user.likeCount == 0 ? null : Integer.toString(se.user.likeCount);
			commentCount = se.data.commentCount == 0 ? null : Integer.toString(se.data.commentCount);
			if (se.user.liked) {
				likeText = "Unlike";
				likeImageRes = R.drawable.action_unlike;
			} else {
				likeText = "Like";
				likeImageRes = R.drawable.action_like;
			}
		} else {
			likeText = "Like";
			likeImageRes = R.drawable.action_like;
		}
		ViewUtils.setTextOrHide(layout.likeCount, likeCount);
		ViewUtils.setTextOrHide(layout.commentCount, commentCount);
		layout.likeText.setText(likeText);
		layout.likeImage.setImageResource(likeImageRes);
	}

	/**
	 * Queues a detail task unless the bitmap, tags and stats are all present. Foreground loads get
	 * priority 2, while background prefetches keep the task's default. The details object goes
	 * into the map before queueing, so later lookups see the same object the task was given.
	 */
	private void loadPhoto(PhotoPlace info, String fid, boolean background) {
		PhotoEntry social = statsByPhotoId.get(fid);
		boolean loadedAll = info.locationExists && (info.tags != null) && (social != null);
		if (!loadedAll) {
			PhotoDetailsTask task = new PhotoDetailsTask(social, info, fid, screenSize, this);
			if (!background) {
				task.priority = 2;
			}
			infoByPhotoId.put(fid, info);
			addPendingLoad(task);
		}
	}

	private Bitmap getCachedBitmap(String fid) {
		return bitmapCache.loadPhoto(fid);
	}

	/**
	 * The parameter is a bitmap that hides the currentPhoto field, but the tags still come from
	 * the current photo's stored details; the renderer is created on first use.
	 */
	Bitmap processBitmap(Bitmap currentPhoto) {
		if (bitmapProcessor == null) {
			bitmapProcessor = new TagOverlayRenderer();
		}
		PhotoPlace info = getCurrentInfo();
		return bitmapProcessor.drawTags(info.tags, currentPhoto);
	}

	/**
	 * Never returns null: a photo with no stored details gets a fresh empty PhotoPlace, which is
	 * not put into the map.
	 */
	private PhotoPlace getCurrentInfo() {
		PhotoPlace info = infoByPhotoId.get(currentPhoto.objectId);
		if (info == null) {
			info = new PhotoPlace();
		}
		return info;
	}

	/**
	 * Returns the album whose comments list holds the current photo, matched by equality or by
	 * object id. The first album found without a list triggers one database photo lookup for all
	 * albums per call, and any list still null afterwards becomes empty. If no album matches, the
	 * problem is reported and a RuntimeException is thrown.
	 */
	public Photo findAlbum() {
		boolean attempt = false;
		for (Photo a : albums) {
			if (a.comments == null) {
				if (!attempt) {
					Database2.repos.getAlbumPhotos().findPhotosForAlbums(albums);
					attempt = true;
				}
			}
			if (a.comments == null) {
				a.comments = Lists.newList();
			}
			if (a.comments.contains(currentPhoto) || FacebookListUtils.findByObjectId(a.comments, currentPhoto.objectId) != null) {
				return a;
			}
		}
		new DebugReporter().reportMissingAlbum(albums, currentPhoto);
		throw new RuntimeException(String.format("Can not find album of photo %s", currentPhoto));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PhotoGalleryAdapter ad = (PhotoGalleryAdapter) adapter;
		AsyncBitmapAdapter.release(ad);
		photos = null;
		albums = null;
		statsByPhotoId = null;
		infoByPhotoId = null;
		saver = null;
		currentPhoto = null;
		addPendingLoad(new CacheTask());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		layout.applyConfiguration(newConfig);
	}
}
