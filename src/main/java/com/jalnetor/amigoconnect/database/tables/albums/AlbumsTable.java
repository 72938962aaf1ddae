/*
 * Repository for the albums table, with each album held as a Photo, and owner of an
 * AlbumPhotoTable for the album photo rows. Finders can attach photo lists through that child
 * table and clear caches afterward. loadAll returns only albums with an unseen or unread count
 * above zero. Each delete method runs inside one database transaction, so album rows and their
 * album_photos rows are removed together.
 */
package com.jalnetor.amigoconnect.database.tables.albums;

import com.jalnetor.amigoconnect.database.Database;
import com.jalnetor.amigoconnect.database.columns.albums.AlbumColumns;
import com.jalnetor.amigoconnect.database.repository.BaseRepository;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.commons.utils.Lists;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.ScalarMappers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class AlbumsTable extends BaseRepository<Photo> {
    /**
     * Shares this table's database, so child deletes join the same transaction; its change count
     * is reset along with this table's.
     */
    private final AlbumPhotoTable albumPhotos;

    public AlbumsTable(Database database) {
        super(database);
        albumPhotos = new AlbumPhotoTable(database);
    }

    @Override
    public void resetChangeCount() {
        super.resetChangeCount();
        albumPhotos.resetChangeCount();
    }

    public List<Photo> findByOwner(int id) {
        return findByOwnerWithPhotos(id, true);
    }

    /**
     * Albums come back ordered by updated. When queryPhotos is set, each album's comments list is
     * filled with its photo rows.
     */
    public List<Photo> findByOwnerWithPhotos(int ownerId, boolean queryPhotos) {
        ArrayList<Photo> albums = createSelect()
                .whereEquals("owner", Integer.valueOf(ownerId))
                .orderBy("updated")
                .list();
        if (queryPhotos) {
            getAlbumPhotos().findPhotosForAlbums(albums);
        }
        clearCaches();
        return albums;
    }

    @Override
    public List<Photo> findAll() {
        ArrayList<Photo> albums = createSelect()
                .orderBy("updated")
                .list();
        clearCaches();
        return albums;
    }

    @Override
    public List<Photo> loadAll() {
        String selection = String.format("%s > 0 OR %s > 0", "unseen", "unread");
        ArrayList<Photo> albums = createSelect()
                .orderBy("updated")
                .where(selection, new Object[0])
                .list();
        return albums;
    }

    public List<Photo> findByIds(Set<String> ids) {
        QueryBuilder query = createSelect().whereIn("id", ids);
        clearCaches();
        return query.list();
    }

    public AlbumPhotoTable getAlbumPhotos() {
        return albumPhotos;
    }

    @Override
    public void deleteByIds(Collection<String> idList) {
        // A null or empty list does nothing. endTransaction in finally runs even when a delete
        // throws, and in that case setTransactionSuccessful is never reached.
        if (idList != null) {
            if (!idList.isEmpty()) {
                database.beginTransaction();
                try {
                    super.deleteByIds(idList);
                    albumPhotos.deleteByForeignIds(idList);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    @Override
    public void deleteEntity(Photo album) {
        // Goes through deleteByIds so the album's photo rows are removed as well.
        Set<String> idList = Lists.newSet();
        idList.add(Integer.toString(album.id));
        deleteByIds(idList);
    }

    @Override
    public void deleteByIdValue(int id) {
        Set<String> idList = Lists.newSet();
        idList.add(Integer.toString(id));
        deleteByForeignIds(idList);
    }

    @Override
    public void deleteByForeignIds(Collection<String> ownerIds) {
        database.beginTransaction();
        try {
            // Album ids are gathered before anything is deleted, because child rows are deleted by
            // albumId and the ids could not be looked up once the albums were gone.
            Set<String> idList = createQuery().columns("id").whereIn("accountId", ownerIds).selectSet(ScalarMappers.STRING);
            albumPhotos.deleteByForeignIds(idList);
            createQuery().whereIn("id", idList).table(getTableName()).delete().execute();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.beginTransaction();
        try {
            // Photo rows are deleted before album rows, and both deletes sit in the same
            // transaction.
            albumPhotos.deleteAll();
            super.deleteAll();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void bindValues(QueryBuilder query, Photo o) {
        // readRow reads position, flags, rank in that order. AlbumColumns.COLUMNS must therefore list
        // unseen, unread, newPhotos in that order for these values to round-trip. The album's
        // description is held in title and its location in description, as AlbumLoader sets them.
        query.put("fid", o.objectId)
                .put("owner", Integer.valueOf(o.owner.id))
                .put("name", o.name)
                .put("description", o.title)
                .put("location", o.description)
                .put("size", Integer.valueOf(o.count))
                .put("type", o.type)
                .put("created", o.createdDate)
                .put("updated", o.updatedDate)
                .put("unseen", Integer.valueOf(o.position))
                .put("newPhotos", Integer.valueOf(o.rank))
                .put("unread", Integer.valueOf(o.flags))
                .put("accountId", Integer.valueOf(accountId))
                .set("viewed", o.lastSeenDate);
        // A cover id of 0 means no cover, and readRow leaves album null when it reads 0.
        if (o.album == null) {
            query.put("coverPhotoId", Integer.valueOf(0));
        } else {
            query.put("coverPhotoId", Integer.valueOf(o.album.id));
        }
    }

    @Override
    protected String getTableName() {
        return "albums";
    }

    @Override
    protected String[] getColumns() {
        return AlbumColumns.COLUMNS;
    }

    @Override
    protected Photo readRow(RowReader reader) {
        // Reads follow the AlbumColumns.COLUMNS order: id, fid, owner, name, description,
        // location, size, type, created, updated, viewed, then the three counters, then the cover
        // photo id. The owner resolves through LinkCache and the cover through PageCache.
        Photo album = new Photo();
        album.id = reader.readInt();
        album.objectId = reader.readString();
        album.owner = LinkCache.getInstance().getLinkById(reader.readInt());
        album.name = reader.readString();
        album.title = reader.readString();
        album.description = reader.readString();
        album.count = reader.readInt();
        album.type = reader.readString();
        album.createdDate = reader.readDate();
        album.updatedDate = reader.readDate();
        album.lastSeenDate = reader.readDate();
        album.position = reader.readInt();
        album.flags = reader.readInt();
        album.rank = reader.readInt();
        int photoId = reader.readInt();
        if (photoId != 0) {
            album.album = PageCache.getInstance().getPageById(photoId);
        }
        return album;
    }
}
