/*
 * Repository for album_photos rows, each linking an album (held in PhotoUpdate.position) to a
 * photo page (held in owner), plus dates, a name and an unseen count. After loading, rows pass
 * through resolveOwners, which clears caches, copies each owner's objectId onto the row and sorts
 * the list. findPhotosForAlbums loads rows for many albums in batches through AlbumPhotosCallback,
 * then hands them out to each album's comments list. getIdsByFid joins with the photos table to
 * map photo fids to album_photos ids.
 */
package com.jalnetor.amigoconnect.database.tables.albums;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.helpers.PhotoCollections;
import com.jalnetor.amigoconnect.database.columns.albums.AlbumPhotoColumns;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AlbumPhotoTable extends BaseRepository<PhotoUpdate> {
    public AlbumPhotoTable(Database database) {
        super(database);
    }

    public List<PhotoUpdate> findPhotosInAlbum(PhotoUpdate photoUpdate) {
        // The subquery finds the albumId of the given row, so the result is every row in that same
        // album, the given row included.
        String subquery = String.format("SELECT %s from %s WHERE id = %d", "albumId", "album_photos", photoUpdate.id);
        ArrayList<PhotoUpdate> photos = createSelect()
                .where("albumId = (" + subquery + ")", new Object[0])
                .list();
        resolveOwners(photos);
        Collections.sort(photos);
        return photos;
    }

    /**
     * Works in place on the caller's list, so the list is also reordered for the caller.
     */
    private void resolveOwners(List<PhotoUpdate> photos) {
        clearCaches();
        for (PhotoUpdate photo : photos) {
            photo.objectId = photo.owner.objectId;
        }

        Collections.sort(photos);
    }

    public List<PhotoUpdate> findPhotosForAlbums(List<Photo> albums) {
        return findPhotosForAlbums(albums, false);
    }

    @Override
    public Map<String, Integer> getIdsByFid(Set<String> fids) {
        Map<String, Integer> map = new HashMap();
        // Drains the given set in chunks of 500 ids per query.
        while (!CollectionUtils.areAllEmpty(fids)) {
            // The join makes each result pair a photo fid with the id of its album_photos row.
            QueryBuilder query = new QueryBuilder(database, "photos, album_photos").columns("album_photos.id, photos.fid");
            Set<String> chunk = Lists.newSet();
            CollectionUtils.moveItems(fids, chunk, 500, true);
            query.whereIn("photos.fid", chunk);
            query.where("album_photos.photoId = photos.id", new Object[0]);
            map.putAll(queryIdMap(query));
        }
        return map;
    }

    /**
     * Returns null, not an empty list, for a null or empty albums list. With onlyMissing, only
     * albums whose comments list is null are queried.
     */
    public List<PhotoUpdate> findPhotosForAlbums(List<Photo> albums, boolean onlyMissing) {
        if (albums == null || albums.isEmpty()) {
            return null;
        }
        Set idList;
        if (onlyMissing) {
            idList = Lists.newSet();
            for (Photo photo : albums) {
                if (photo.comments == null) {
                    idList.add(Integer.toString(photo.id));
                }
            }
        } else {
            idList = PhotoCollections.idsOf(albums);
        }

        List<PhotoUpdate> albumPhotos = Lists.newList();
        if (!idList.isEmpty()) {
            // Each batch of album ids passed to AlbumPhotosCallback appends the rows for those
            // albums to albumPhotos.
            batchCollection(idList, new AlbumPhotosCallback(this, albumPhotos));
        }

        // Hand each album the loaded photos that belong to it.
        List<PhotoUpdate> remainingPhotos = Lists.copyOf(albumPhotos);
        for (Photo photoItem : albums) {
            // Under onlyMissing, albums that already have photos are not queried; their existing
            // photos are appended to the result instead.
            if (onlyMissing && photoItem.comments != null) {
                albumPhotos.addAll(photoItem.comments);
            } else {
                // isFound stays true until the first match, which creates or clears comments. An
                // album that gets no matches keeps its old list. Matched rows are removed without
                // advancing i: with positions [3,5,3] and album id 3, both 3s are taken and [5]
                // stays for later albums.
                boolean isFound = true;
                int i = 0;
                while (i < remainingPhotos.size()) {
                    PhotoUpdate photo2 = (PhotoUpdate) remainingPhotos.get(i);
                    if (photo2.position == photoItem.id) {
                        if (isFound) {
                            if (photoItem.comments == null) {
                                photoItem.comments = Lists.newList();
                            } else {
                                photoItem.comments.clear();
                            }
                            isFound = false;
                        }
                        photoItem.comments.add(photo2);
                        remainingPhotos.remove(i);
                    } else {
                        i++;
                    }
                }
            }
        }

        // After this loop no album has a null comments list, and any list that was filled is
        // sorted.
        for (Photo photoItem : albums) {
            if (photoItem.comments == null) {
                photoItem.comments = Lists.newList();
            } else {
                Collections.sort(photoItem.comments);
            }
        }
        resolveOwners(albumPhotos);
        return albumPhotos;
    }

    @Override
    public List<PhotoUpdate> findByParentId(int parentId) {
        List<PhotoUpdate> albumPhotos = super.findByParentId(parentId);
        resolveOwners(albumPhotos);
        return albumPhotos;
    }

    @Override
    protected void bindValues(QueryBuilder query, PhotoUpdate o) {
        // The album id is written from position and the photo id from owner.id, which readRow
        // turns back into a page through PageCache.
        query.set("albumId", Integer.valueOf(o.position))
                .set("photoId", Integer.valueOf(o.owner.id))
                .set("created", o.createdDate)
                .set("updated", o.updatedDate)
                .set("name", o.name)
                .set("unseen", Integer.valueOf(o.unseenCount));
    }

    @Override
    protected String getTableName() {
        return "album_photos";
    }

    @Override
    protected String[] getColumns() {
        return AlbumPhotoColumns.COLUMNS;
    }

    @Override
    protected PhotoUpdate readRow(RowReader reader) {
        // AlbumPhotoColumns.COLUMNS must list columns in this read order: id, albumId, photo id,
        // created, updated, name, unseen.
        PhotoUpdate o = new PhotoUpdate();
        o.id = reader.readInt();
        o.position = reader.readInt();
        o.owner = PageCache.getInstance().getPageById(reader.readInt());
        ImageLoader.setPhotoDetails(o.owner, o);
        o.createdDate = reader.readDate();
        o.updatedDate = reader.readDate();
        o.name = reader.readString();
        o.unseenCount = reader.readInt();
        return o;
    }

    @Override
    protected String getForeignKey() {
        return "albumId";
    }
}
