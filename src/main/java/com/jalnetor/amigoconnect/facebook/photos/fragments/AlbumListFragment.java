/*
 * Tab fragment listing the albums of a single user. On first load it builds a ListPhotoView and an
 * AlbumsAdapter, takes albums handed over through DataExchanger or read from Database2, and shows
 * them or a loading message. After that, bus events replace the list: AlbumListUpdatedEvent
 * re-filters the current albums, and AlbumListForUserEvent swaps in a new list when the user id
 * matches. For that second event a registered AlbumsLoadedListener is notified, so a sibling
 * fragment can follow the same albums.
 */
package com.jalnetor.amigoconnect.facebook.photos.fragments;

import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.photos.adapters.AlbumsAdapter;
import com.jalnetor.amigoconnect.facebook.photos.albums.PhotoHelper;
import com.jalnetor.amigoconnect.facebook.photos.albums.sync.AlbumSync;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListForUserEvent;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListUpdatedEvent;
import com.jalnetor.amigoconnect.facebook.photos.listeners.AlbumsLoadedListener;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.results2.UserAlbums;
import com.jalnetor.amigoconnect.facebook.photos.views.ListPhotoView;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;
import com.jalnetor.amigoconnect.facebook.tabs.fragments.TabFragment;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.DataExchanger;

import java.util.List;

/**
 * ------------------------------------------------------------------------------- Альбомы одного(!) пользователя.
 */
public class AlbumListFragment extends TabFragment {

	@Override
	protected void onFirstLoad() {

		// loader has to exist before showAlbums, which hands it to PhotoHelper.showEmptyMessage,
		// and before the adapter, which uses its photoList.
		loader = new ListPhotoView(this);
		// May still be null here, for example when nothing was handed over and the user's albums
		// are not synced; the adapter is then built with null and filled later by setGroup.
		List<Photo> albums = getAlbumsOrLoad();

		ActivityWithTabs p = getTabsActivity();
		albumAdapter = new AlbumsAdapter(p, this, loader.photoList, albums);
		// Stored both in the adapter field inherited from TabFragment and in the typed
		// albumAdapter.
		adapter = albumAdapter;

		setupItemClick(p);

		// null means nothing is loaded yet, so the loading message stays until an event delivers
		// albums; the first display passes aNotify false, so no listener is told.
		if (albums == null)
			loader.showMessage(R.string.loading);
		else
			showAlbums(albums, false);

	}

	private void setupItemClick(ActivityWithProgress aProgress) {
		AbsListView list = albumAdapter.listView();
		AdapterView.OnItemClickListener tmp = new AlbumListClickListener(this);
		list.setOnItemClickListener(tmp);
	}

	@Override
	public boolean isGroupAllowed(EventBase aEvent) {

		// Because instanceof is used, subclasses of these two event classes are accepted as well;
		// every other event returns false.
		if (aEvent instanceof AlbumListUpdatedEvent)
			return true;
		if (aEvent instanceof AlbumListForUserEvent)
			return true;

		return false;
	}

	@Override
	public void setGroup(EventBase aEvent) {
		// user is set by readAlbums, and until that has run every event is dropped.
		if (user == null)
			return;

		if (aEvent instanceof AlbumListUpdatedEvent) {
			// applyFilter works on the current list using the event and the user id argument; a
			// null result leaves the display unchanged.
			List<Photo> albums = PhotoHelper.applyFilter(this.albums, aEvent, getUserIdArg());
			if (albums != null)
				showAlbums(albums, false);
			return;
		}

		if (aEvent instanceof AlbumListForUserEvent) {
			AlbumListForUserEvent g = (AlbumListForUserEvent) aEvent;
			// Only a list for this fragment's user replaces the display, and this path notifies
			// the listener.
			if (Lists.isEqual(user.objectId, g.userId))
				showAlbums(g.getItems(), true);
			return;
		}
	}

	@SuppressWarnings("unchecked")
	private void showAlbums(List<Photo> aAlbums, boolean aNotify) {
		// The field is replaced, not merged, so the click listener indexes the new rows right
		// away.
		albums = aAlbums;

		// albumAdapter is null until onFirstLoad runs, which can happen after readAlbums was
		// triggered from AlbumPhotosFragment and an event arrived.
		if (albumAdapter != null)
			((AlbumsAdapter) albumAdapter).setItems(albums);

		// PhotoHelper decides, for the argument user, whether an empty-list message is shown.
		PhotoHelper.showEmptyMessage(getUserFromArg(), albums, loader);

		// The listener receives the result of getAlbumsCopy, which is null when albums is null.
		if (aNotify && listener != null) {
			List<Photo> copy = getAlbumsCopy();
			listener.onAlbumsLoaded(copy);
		}
	}

	/**
	 * Only one listener is kept, and a later call replaces it; AlbumPhotosFragment registers
	 * itself here.
	 */
	public void setListener(AlbumsLoadedListener aListener) {
		listener = aListener;
	}

	@Override
	public void clear() {
		// clear does not empty the list: it runs an AlbumSync task built from the current albums
		// (possibly null) and the user.
		AlbumSync cmd = new AlbumSync(albums, user, getTabsActivity());
		runTask(cmd);
	}

	@Override
	public boolean isEmpty() {
		// Empty means not loaded (null); a loaded list of zero length does not count as empty.
		return albums == null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.albums;
	}

	/**
	 * Skips the DataExchanger and database lookups once albums is set.
	 */
	private List<Photo> getAlbumsOrLoad() {
		if (albums == null)
			return readAlbums(getTabsActivity());
		return albums;
	}

	/**
	 * Public so that AlbumPhotosFragment can read the same albums before this tab has loaded.
	 * Order: data handed over for the intent, if its owner matches the activity's user, and then
	 * the database, when the sync flag is 1 (no handover) or AlbumState.isSelf holds (with a
	 * handover). Once albums is non-null the method returns it without any lookup.
	 */
	public List<Photo> readAlbums(ActivityWithProgress aActivity) {
		if (albums == null) {
			// Without an activity there is no intent or user id, so null is returned and both
			// albums and user keep their values.
			if (aActivity == null)
				return null;
			Object data = DataExchanger.getInstance().takeData(aActivity.getIntent());
			// Handed-over data of any other type is treated as absent.
			UserAlbums ref = data != null && data instanceof UserAlbums ? (UserAlbums) data : null;

			String userId = aActivity.getUserFid();
			// A handover for another owner is discarded, for example when ownerId differs from
			// getUserFid().
			if (ref != null && !ref.ownerId.equals(userId))
				ref = null;

			if (ref != null && ref.albums != null)
				albums = ref.albums;

			// user is looked up by the same id; the branches below need it, and so does setGroup.
			user = FacebookUser.findByName(userId);

			// No usable handover: the database is read only when getSyncAlbums returns 1, and any
			// other value leaves albums null, so the loading message shows.
			if (ref == null) {
				if (Database2.users.getSyncAlbums(user) == 1)
					albums = Database2.albums.findByOwner(user.id);
			} else if (AlbumState.isSelf(user)) {
				if (albums == null)
					albums = Database2.albums.findByOwner(user.id);

				if (albums.isEmpty())
					albums = null;
			}
		}

		return albums;
	}

	/**
	 * Message and list view helper, created in onFirstLoad.
	 */
	private ListPhotoView loader;
	private AlbumsAdapter albumAdapter;
	private AlbumsLoadedListener listener;

	/**
	 * Package-private so AlbumListClickListener can index it by row position; null means not
	 * loaded.
	 */
	List<Photo> albums;
	/**
	 * Set by readAlbums and read by setGroup and the click listener.
	 */
	FacebookUser user;

	/**
	 * Returns null rather than an empty list when nothing is loaded, in line with isEmpty.
	 */
	private List<Photo> getAlbumsCopy() {
		if (albums == null)
			return null;
		List<Photo> copy = Lists.copyOf(albums);
		return copy;
	}

}
