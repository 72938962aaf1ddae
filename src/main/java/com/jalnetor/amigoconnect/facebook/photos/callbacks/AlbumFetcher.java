/*
 * Fetches album and photo data with FQL queries and turns the JSON rows into Photo and PhotoUpdate
 * objects. Album ids come from getAlbumIds or getChangedAlbumIds; removeMissingAlbums and
 * filterUnknownIds compare them with what is held locally, and fetchAlbums loads full rows for
 * chosen ids. fetchAlbumsWithPhotos first runs fetchAlbumDetails, which queues per-owner photo id
 * queries through fetchPhotoIds, then loads photo rows in chunks and groups them by album id in a
 * TagIndex. Queries are split into chunks by FqlQuery and packed into a MultiQuery, which is
 * executed when it holds 50 queries and once more for any remainder.
 */
package com.jalnetor.amigoconnect.facebook.photos.callbacks;

import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.graph.FqlQuery;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.model.results2.AlbumFids;
import com.jalnetor.amigoconnect.facebook.photos.model.results2.TagIndex;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumFetcher {

    /**
     * Column list shared by the album queries; parseAlbum reads these columns, and a column it
     * reads with getString or getInt that is dropped here makes it throw.
     */
    public static final String ALBUM_QUERY = "SELECT object_id,owner,name,cover_object_id,created,modified,description,location,size,type FROM album";
    /**
     * Chunk limit given to buildLimited for photo queries, while fetchAlbums passes 100 for album
     * queries.
     */
    private static final int PHOTO_BATCH_SIZE = 70;
    /**
     * Keeps albums owned by anyone in MultiQuery.friendsSubquery or by the current user; appended
     * by getChangedAlbumIds.
     */
    public static final String OWNER_FILTER =
            " WHERE (owner IN " + MultiQuery.friendsSubquery + " OR owner = me())";

    /**
     * Drops from existingAlbums every album whose objectId is not in userAlbumIds and adds that id
     * to missingIds, which serves as an output; both collections are changed in place.
     */
    public static void removeMissingAlbums(Set<String> missingIds, Set<String> userAlbumIds,
                                           List<Photo> existingAlbums) throws JSONException {
        if (CollectionUtils.areAllEmpty(new Collection[]{existingAlbums}))
            return;
        // Walks backwards so removing index i leaves the unvisited lower indexes in place.
        // Example: [A, B, C] with userAlbumIds {A, C} keeps C at i=2, removes B at i=1 and records
        // its id, then keeps A at i=0.
        for (int i = existingAlbums.size() - 1; i > -1; i--) {
            Photo album = existingAlbums.get(i);
            if (!userAlbumIds.contains(album.objectId)) {
                existingAlbums.remove(i);
                Track.me("Albums", "Remove album: %s", album);
                missingIds.add(album.objectId);
            }
        }
    }

    /**
     * A null user falls back to getChangedAlbumIds with no ids and no albums, so its reuse
     * shortcut is skipped and the query runs across the owner filter; otherwise only that user's
     * albums are asked for and their object_id values collected.
     */
    public static Set<String> getAlbumIds(FacebookUser user) throws Exception {
        if (user == null)
            return getChangedAlbumIds(null, null);
        String query = String.format("%s WHERE owner = '%s'", ALBUM_QUERY, user.objectId);
        return FacebookJsonParser.collectStrings(
                FacebookJsonParser.getData(GraphRequest.getInstance().queryJson(query)), "object_id");
    }

    /**
     * Keeps only the ids found neither in existingIds nor, through findByObjectId, among
     * existingAlbums.
     */
    public static Set<String> filterUnknownIds(Set<String> missingIds, Set<String> existingIds,
                                               List<Photo> existingAlbums) throws Exception {
        // Example: missingIds {1, 2, 3}, existingIds {1}, and an album with objectId 2 found by
        // findByObjectId in existingAlbums gives {3}.
        Set<String> unknownIds = Lists.newSet();
        for (String albumId : missingIds) {
            boolean known = existingIds.contains(albumId);
            if (!known) {
                known = FacebookListUtils.findByObjectId(existingAlbums, albumId) != null;
            }
            if (!known) {
                unknownIds.add(albumId);
            }
        }
        return unknownIds;
    }

    /**
     * Loads full album rows for the given ids. Each chunk becomes query albumsN, with N from 1,
     * and with fetchOwners also usersN, which reads the owner uids from #albumsN, the albums query
     * of the same chunk.
     */
    public static List<Photo> fetchAlbums(Set<String> missingIds, boolean fetchOwners) throws Exception {
        List<Photo> results = Lists.newList();
        FqlQuery query = new FqlQuery(ALBUM_QUERY + " WHERE object_id");
        MultiQuery multi = GraphRequest.getInstance().getFql();
        query.addValues(missingIds);
        // buildLimited returns each next query string over the added ids and null when none are
        // left, which ends the loop below.
        String fql = query.buildLimited(100);
        int index = 0;
        while (fql != null) {
            index++;
            String tag = Integer.toString(index);
            String tagName = "albums" + tag;
            multi.addSimpleQuery(tagName, fql);
            if (fetchOwners)
                multi.addSimpleQuery("users" + tag,
                        "SELECT uid, name FROM user"
                                + " WHERE uid IN (SELECT owner FROM #" + tagName + ")");
            // Run the batch once the multi-query is full
            if (multi.size() == 50) {
                results.addAll(parseAlbumsBatch(multi, fetchOwners));
            }
            fql = query.buildLimited(100);
        }
        // Runs whatever is still queued after the last chunk, so a final partial MultiQuery is not
        // lost.
        if (!multi.isEmpty()) {
            results.addAll(parseAlbumsBatch(multi, fetchOwners));
        }
        return results;
    }

    /**
     * Executes the MultiQuery and parses each result set whose name starts with albums; the other
     * result sets, the users queries, are only passed to FacebookJsonParser.handleEach when owners
     * were asked for.
     */
    private static List<Photo> parseAlbumsBatch(MultiQuery multi, boolean fetchOwners) throws Exception {
        JSONArray batch = multi.execute();
        List<Photo> albums = Lists.newList();
        String[] tagNames = multi.getResultNames(batch);
        for (int i = 0; i < tagNames.length; i++) {
            String tagName = tagNames[i];
            if (tagName.startsWith("albums")) {
                JSONArray data = multi.getResultSetAt(batch, i);
                albums.addAll(parseAlbums(data));
            } else if (fetchOwners) {
                FacebookJsonParser.handleEach(batch, tagName);
            }
        }
        return albums;
    }

    /**
     * Parses rows in order; one row missing a required column throws and stops the whole batch.
     */
    private static List<Photo> parseAlbums(JSONArray albumsData) throws Exception {
        List<Photo> list = Lists.newList();
        for (int i = 0; i < albumsData.length(); i++) {
            JSONObject albumData = albumsData.getJSONObject(i);
            Photo album = parseAlbum(albumData);
            list.add(album);
        }
        return list;
    }

    /**
     * Returns ids of albums across the owner filter, narrowed to those changed since the newest
     * date in existingAlbums when such a date exists.
     */
    public static Set<String> getChangedAlbumIds(Set<String> userAlbumIds, List<Photo> existingAlbums) throws Exception {
        Date latest = FacebookListUtils.getLatestDate(existingAlbums);
        /*
         * No latest date known: reuse the given ids instead of querying
         */
        if (latest == null && userAlbumIds != null)
            return Lists.toSet(userAlbumIds);

        StringBuilder query = new StringBuilder();
        query.append("SELECT object_id FROM album");
        query.append(OWNER_FILTER);
        // Only a known latest date narrows the query, to albums modified strictly after it in Unix
        // seconds; without one every album passing OWNER_FILTER is returned.
        if (latest != null) {
            query.append(" AND modified > ").append(DateUtils2.toUnixSeconds(latest));
            Track.me("Albums", "Since date: %s", latest);
        }
        return FacebookJsonParser.collectStrings(
                FacebookJsonParser.getData(GraphRequest.getInstance().queryJson(query.toString())), "object_id");
    }

    /**
     * Loads photos for the given albums and returns them grouped by album id. With no callback the
     * row of albums.get(0) is also fetched into the result's album field, which needs a non-empty
     * list; with a callback, the map built so far is handed to it after each executed batch.
     */
    public static TagIndex fetchAlbumsWithPhotos(List<Photo> albums, Callback<Map<String, List<PhotoUpdate>>> onPhotoReceived)
            throws Exception {
        boolean oneAlbumAtTime = onPhotoReceived == null;
        AlbumFids fids = fetchAlbumDetails(albums, oneAlbumAtTime);
        TagIndex set = new TagIndex();
        set.album = fids.album;
        // Photo ids from fetchAlbumDetails are split by buildLimited with PHOTO_BATCH_SIZE and the
        // queries are named 1, 2, 3 and so on.
        FqlQuery phql = new FqlQuery("SELECT album_object_id,object_id,caption,created,modified from photo WHERE object_id");
        phql.addValues(fids.fids);
        MultiQuery multi = GraphRequest.getInstance().getFql();
        String fql = phql.buildLimited(PHOTO_BATCH_SIZE);
        int index = 0;
        while (fql != null) {
            index++;
            multi.addSimpleQuery(Integer.toString(index), fql);
            // A MultiQuery holding 50 queries is executed early; the check after the loop handles
            // the remainder.
            if (multi.size() == 50) {
                collectPhotos(multi, set.tagsByUser, onPhotoReceived);
            }
            fql = phql.buildLimited(PHOTO_BATCH_SIZE);
        }
        if (!multi.isEmpty()) {
            collectPhotos(multi, set.tagsByUser, onPhotoReceived);
        }

        Track.me("Albums", "Remote albums: %d", set.tagsByUser.size());
        return set;
    }

    /**
     * Groups photo rows from every result set by album_object_id into tagsByUser, adding to lists
     * already there, so the map grows across batches. Example: two rows with album_object_id 9 in
     * one batch and one more in the next leave three entries under 9.
     */
    private static void collectPhotos(MultiQuery multi, Map<String, List<PhotoUpdate>> tagsByUser,
                                      Callback<Map<String, List<PhotoUpdate>>> onPhotoReceived) throws Exception {
        JSONArray batch = multi.execute();
        for (int i = 0; i < batch.length(); i++) {
            JSONArray data = multi.getResultSetAt(batch, i);
            for (int j = 0; j < data.length(); j++) {
                JSONObject photoData = data.getJSONObject(j);
                PhotoUpdate comment = parsePhoto(photoData);
                String fid = photoData.getString("album_object_id");
                List<PhotoUpdate> list = tagsByUser.get(fid);
                if (list == null)
                    list = Lists.newList();
                list.add(comment);
                tagsByUser.put(fid, list);
            }
        }
        // The callback gets the same shared map each time, holding every photo collected so far
        // rather than only this batch.
        if (onPhotoReceived != null)
            onPhotoReceived.accept(tagsByUser);
    }

    /**
     * Collects the photo ids of all given albums and, when fetchAlbum is set, the parsed row of
     * the first album under the query name album; the loop repeats while the MultiQuery still
     * holds queries.
     */
    private static AlbumFids fetchAlbumDetails(List<Photo> albums, boolean fetchAlbum) throws Exception {
        AlbumFids set = new AlbumFids();
        MultiQuery multi = GraphRequest.getInstance().getFql();
        if (fetchAlbum) {
            //add album details
            String fql = String.format(
                    ALBUM_QUERY + " WHERE object_id = '%s' LIMIT 9999",
                    albums.get(0).objectId);
            multi.addSimpleQuery("album", fql);
        }
        fetchPhotoIds(multi, albums);
        while (!multi.isEmpty()) {
            JSONArray batch = multi.execute();
            String[] tagNames = multi.getResultNames(batch);
            for (String tagName : tagNames) {
                JSONArray data = multi.getResultSet(batch, tagName);
                if ("album".equals(tagName)) {
                    // Takes the first row only; an empty album result throws from getJSONObject.
                    JSONObject albumData = data.getJSONObject(0);
                    set.album = parseAlbum(albumData);
                } else {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject photoData = data.getJSONObject(i);
                        String fid = photoData.getString("object_id");
                        set.fids.add(fid);
                    }
                }
            }
        }
        return set;
    }

    /**
     * Queues one or more photo id queries per owner, named ownerId_0, ownerId_1 and so on, into
     * the given MultiQuery beside any album query added before.
     */
    private static void fetchPhotoIds(MultiQuery multi, List<Photo> albums) {
        /*
         * Group the albums by owner and queue the photo id queries of each group
         */
        List<Photo> pending = Lists.copyOf(albums);
        while (!pending.isEmpty()) {
            // Owners are compared by reference in AlbumOwnerFilter, so each group holds the albums
            // sharing the same FacebookUser object as the first pending album.
            FacebookUser owner = pending.get(0).owner;
            List<Photo> batch = Lists.newList();
            // The filter adds each album of this owner to batch as a side effect, and pending is
            // replaced by the list that filter returns.
            pending = CollectionUtils.filter(pending, new AlbumOwnerFilter(owner, batch));
            // Throws when nothing was collected for this owner.
            if (batch.isEmpty())
                throw new RuntimeException();
            FqlQuery phql = new FqlQuery("SELECT object_id from photo WHERE album_object_id",
                    "LIMIT 9999");
            phql.addValues(FacebookListUtils.namesOf(batch));
            String fql = phql.build();
            // Starts at -1 so the first chunk gets suffix _0; build returns null after the last
            // chunk.
            int index = -1;
            while (fql != null) {
                index++;
                multi.addSimpleQuery(owner.objectId + "_" + Integer.toString(index), fql);
                fql = phql.build();
            }
        }
    }

    /**
     * Throws when object_id, name, size or type is missing, since those use getString or getInt;
     * description and location are read with optString.
     */
    private static Photo parseAlbum(JSONObject albumData) throws Exception {
        Photo album = new Photo();
        album.objectId = albumData.getString("object_id");
        album.owner = FacebookJsonParser.getUserField(albumData, "owner", true);
        album.name = albumData.getString("name");
        album.album = FacebookJsonParser.getCoverPhoto(albumData);
        album.createdDate = JsonUtils.getDate(albumData, "created");
        album.updatedDate = JsonUtils.getDate(albumData, "modified");
        album.title = JsonUtils.optString(albumData, "description");
        album.description = JsonUtils.optString(albumData, "location");
        album.count = albumData.getInt("size");
        album.type = albumData.getString("type");
        Track.me("Albums", "%s", album);
        return album;
    }

    /**
     * Builds one photo entry from a row; a missing object_id or caption throws from getString.
     */
    private static PhotoUpdate parsePhoto(JSONObject photoData) throws Exception {
        PhotoUpdate comment = new PhotoUpdate();
        comment.objectId = photoData.getString("object_id");
        comment.owner = PageCache.getInstance().getPageByName(comment.objectId, 0);
        comment.name = photoData.getString("caption");
        comment.createdDate = JsonUtils.getDate(photoData, "created");
        comment.updatedDate = JsonUtils.getDate(photoData, "modified");
        return comment;
    }
}
