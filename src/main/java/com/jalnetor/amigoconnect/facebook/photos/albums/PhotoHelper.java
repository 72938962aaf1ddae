/*
 * Static helpers for the album screens. They order and merge album lists, update the lists after a
 * photo is removed, pick a photo's image size for the screen, choose the empty-state message for a
 * view, and post album lists to Database2 as sync tasks. An album is a Photo whose count is its
 * photo total and whose comments hold its PhotoUpdate photos. markLoaded and applyOrdering in mode
 * 0 change objects passed to them.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.graph.PictureLoader;
import com.jalnetor.amigoconnect.facebook.photos.sync.AlbumSyncMarker;
import com.jalnetor.amigoconnect.facebook.photos.sync.DirtyAlbumsReset;
import com.jalnetor.amigoconnect.facebook.photos.sync.PendingAlbumsReset;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListUpdatedEvent;
import com.jalnetor.amigoconnect.facebook.photos.events.albums.AlbumModeEvent;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoLists;
import com.jalnetor.amigoconnect.facebook.photos.views.AbsPhotoView;
import com.jalnetor.amigoconnect.facebook.photos.views.GridPhotoView;
import com.jalnetor.amigoconnect.facebook.photos.views.ListPhotoView;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoHelper {

    /**
     * Sorts a copy by SizeComparator, then deals it out alternately. Positions 0, 2, 4 go to
     * photos and positions 1, 3, 5 go to taggedPhotos, so five albums split 3 and 2.
     */
    public static PhotoLists splitIntoColumns(List<Photo> photos) {
        PhotoLists output = new PhotoLists();
        List<Photo> list = Lists.copy(photos);
        Collections.sort(list, new SizeComparator());
        boolean skipFirst = true;
        for (Photo photo : list) {
            if (skipFirst)
                output.photos.add(photo);
            else
                output.taggedPhotos.add(photo);
            skipFirst = !skipFirst;
        }
        return output;
    }

    /**
     * Sums count over the albums; a null or empty list gives 0.
     */
    public static int totalSize(List<Photo> photos) {
        int count = 0;
        if (photos != null) {
            for (Photo photo : photos) {
                count += photo.count;
            }
        }
        return count;
    }

    /**
     * Posts a PendingAlbumsReset only when the list has items.
     */
    public static void cacheAlbums(List<Photo> photos) {
        if (!CollectionUtils.areAllEmpty(new Collection[] { photos }))
            Database2.post(new PendingAlbumsReset(photos));
    }

    /**
     * flags is set to 1 even when there are no comments. With comments, each gets unseenCount 1
     * and rank becomes the comment count, so 4 comments give rank 4. A null or empty comments list
     * leaves rank unchanged.
     */
    public static void markLoaded(Photo album) {
        album.flags = 1;
        int count = CollectionUtils.getSize(album.comments);
        if (count == 0) {
            return;
        }
        for (PhotoUpdate update : album.comments) {
            update.unseenCount = 1;
        }
        album.rank = count;
    }

    /**
     * Runs one FQL query for the newest modified time among friends' albums and the user's own,
     * and returns null when no row comes back.
     */
    public static Date getLastUpdated() throws Exception {
        String sql = String
                .format("SELECT modified FROM album WHERE owner IN %s OR owner = me() ORDER BY modified DESC LIMIT 1",
                        new Object[] { MultiQuery.friendsSubquery });
        JSONArray array = GraphRequest.getInstance().queryArray(sql);
        return array.length() == 0 ? null : FacebookJsonParser.getDate(array
                .getJSONObject(0), "modified");
    }

    /**
     * Keeps newstate's order and members, replacing each one with the updated entry that has the
     * same objectId. Example: newstate [A, B] and updated [B', C] give [A, B']; C is not added.
     */
    public static List<Photo> mergeAlbums(Collection<Photo> newstate,
            Collection<Photo> updated) {
        List<Photo> combined = Lists.copy(newstate);
        for (int i = 0; i < combined.size(); i++) {
            Photo oldP = combined.get(i);
            Photo updatedP = FacebookListUtils.findByObjectId(updated,
                    oldP.objectId);
            if (updatedP != null)
                combined.set(i, updatedP);
        }
        return combined;
    }

    /**
     * Only an AlbumListUpdatedEvent is accepted; any other event throws RuntimeException. The
     * event's items are merged over all.
     */
    public static List<Photo> applyFilter(List<Photo> all,
            EventBase source_event, String senderId) {
        if (!(source_event instanceof AlbumListUpdatedEvent))
            throw new RuntimeException();
        AlbumListUpdatedEvent event = (AlbumListUpdatedEvent) source_event;
        List<Photo> updated = event.getItems();
        return mergeAlbums(all, updated);
    }

    /**
     * Mode 0 appends every album owned by event.userId to filtered, which changes the caller's
     * list, then sorts it by Photo's natural order. Other modes return a new list in all's order,
     * with filtered entries swapped in by objectId.
     */
    public static List<Photo> applyOrdering(List<Photo> all,
            List<Photo> filtered, AlbumModeEvent event) {
        if (event.mode == 0) {
            String ownerId = event.userId;
            filtered.addAll(CollectionUtils.filter(all,
                    new OwnerFilter(ownerId)));
            Collections.sort(filtered);
        } else {
            filtered = mergeAlbums(all, filtered);
        }
        return filtered;
    }

    /**
     * Removes the photo with this objectId from copies of the lists, and from the first album
     * whose comments contain it. If no photo matches, selectedIndex stays -1 and the lists keep
     * their contents.
     */
    public static PhotoBrowseState removePhoto(String objectId,
            List<Photo> allAlbums, List<PhotoUpdate> inputList) {
        PhotoBrowseState output = new PhotoBrowseState();
        output.photos = Lists.copy(inputList);
        output.albums = Lists.copy(allAlbums);
        PhotoUpdate photo = FacebookListUtils.findByObjectId(output.photos,
                objectId);
        if (photo == null)
            return output;
        output.selectedIndex = output.photos.indexOf(photo);
        output.photos.remove(output.selectedIndex);
        for (Photo album : output.albums) {
            if (album.comments == null)
                continue;
            int index = album.comments.indexOf(photo);
            if (index == -1)
                continue;
            album.comments.remove(index);
            break;
        }
        // Removing the last photo moves the selection back one: with 3 photos, removing index 2
        // selects index 1. Removing the only photo gives -1.
        if (output.selectedIndex >= output.photos.size())
            output.selectedIndex--;
        return output;
    }

    // Picks the image just above the first one smaller than the screen.
    public static Bitmap chooseImage(JSONObject jobject, Point screen)
            throws Exception {
        String url = null;
        // A row fits when its longer side is less than both screen sides. Example: on a 720x1280
        // screen, with rows 2048x1365, 960x640 and 480x320, the 480 row fits first, so the 960
        // row's source is used. A first row that fits is used itself; if no row fits, url stays
        // null.
        JSONArray images = jobject.getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            JSONObject image = images.getJSONObject(i);
            int width = image.getInt("width");
            int height = image.getInt("height");
            int target = Math.max(width, height);
            if (target < screen.x && target < screen.y) {
                if (i != 0)
                    image = images.getJSONObject(i - 1);
                url = image.getString("source");
                Track.me("Albums", "Target size: %d x %d", width, height);
                break;
            }
        }
        try {
            return PictureLoader.fetchBitmap(url);
        } catch (OutOfMemoryError e) {
            throw new RuntimeException(url, e);
        }
    }

    /**
     * For the current user, a list view with no albums gets no_albums, and other views get
     * no_photos when the counts sum to 0. For other users with hasPosition and no albums, the
     * security message matches the view type. Otherwise a zero total gives a privacy message, and
     * a grid with photos gets no_photos_security_cause. Message 0 makes showMessage show the list
     * instead. A null owner returns without touching the view.
     */
    public static void showEmptyMessage(FacebookUser owner,
            List<Photo> allAlbums, AbsPhotoView<?> photoView) {
        int message = 0;
        if (owner == null)
            return;
        boolean hasPosition = owner.hasPosition();
        if (AccountManager.isCurrentUser(owner)) {
            if (photoView instanceof ListPhotoView) {
                if (CollectionUtils.areAllEmpty(new Collection[] { allAlbums }))
                    message = R.string.no_albums;
            } else if (totalSize(allAlbums) == 0) {
                message = R.string.no_photos;
            }
        } else if (hasPosition
                && CollectionUtils.areAllEmpty(new Collection[] { allAlbums })) {
            boolean isGridView = photoView instanceof GridPhotoView;
            message = isGridView ? R.string.no_photos_security_cause
                    : R.string.no_albums_security_cause;
        } else {
            int total = totalSize(allAlbums);
            if (photoView instanceof GridPhotoView) {
                if (total == 0)
                    message = R.string.no_photos_privacy;
                else
                    message = R.string.no_photos_security_cause;
            } else if (total == 0) {
                message = R.string.no_albums_privacy;
            }
        }
        if (photoView != null)
            photoView.showMessage(message);
    }

    /**
     * Posts a DirtyAlbumsReset only when the list has items; cacheAlbumItems below posts its
     * AlbumSyncMarker whatever the list holds.
     */
    public static void cachePhotos(List<Photo> photos) {
        if (CollectionUtils.areAllEmpty(new Collection[] { photos }))
            return;
        Database2.post(new DirtyAlbumsReset(photos));
    }

    public static void cacheAlbumItems(List<Photo> items) {
        Database2.post(new AlbumSyncMarker(items));
    }

}
