/*
 * Builds batches of FQL statements on a shared MultiQuery, runs them in one execute call, and
 * turns the named result sets into Photo album records and PhotoUpdate photo records. Each public
 * loader adds its statements under name prefixes (albums_, photos_, fids, updated, updated_).
 * After execute it reads each result set by its name, so the names chosen when adding decide how
 * the rows are parsed. Some statements refer to earlier ones through #name subqueries, so both
 * must be added to the same MultiQuery before execute. Album rows go through parseAlbums and
 * parseAlbum; photo rows go through addPhotosToMap and parsePhoto.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.helpers.AccountUtils;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.amigoconnect.facebook.request.cache.PageCache;
import com.jalnetor.amigoconnect.facebook.graph.FqlQuery;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoListing;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoSelection;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.IoUtils;
import com.jalnetor.yura.commons.util.JsonUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumLoader {

	/**
	 * Loads album rows for the tagged ids, and photo rows for the given albums plus the tagged
	 * ones, into one PhotoListing. Albums land in listing.photos and photos land in
	 * listing.commentsByPhoto, grouped by album id. When date is non-null, only photos modified
	 * after it are fetched.
	 */
	public static PhotoListing loadFriendAlbums(MultiQuery query,
			FacebookUser user, Set<String> tags, List<Photo> albums, Date date)
			throws Exception {
		PhotoListing listing = new PhotoListing();
		// Reset before adding, since the slot count below is taken from query.size().
		query.reset();
		boolean hasTags = CollectionUtils.notAllEmpty(tags);
		// Later adds go to the list from Lists.copy, not to the albums argument itself.
		albums = Lists.copy(albums);
		if (hasTags) {
			FqlQuery fql = new FqlQuery(albumQuery + " WHERE object_id");
			fql.addValues(tags);
			// Each tagged id also becomes a bare Photo with only objectId set, so the photo
			// statements below fetch its photos too.
			for (String objectId : tags) {
				Photo photo = new Photo();
				photo.objectId = objectId;
				albums.add(photo);
			}
			String sql;
			// buildLimited is called, with 200 as its limit, until it returns null; each non-null
			// result becomes one albums_i statement.
			for (int i = 0;; i++) {
				sql = fql.buildLimited(200);
				if (sql == null)
					break;
				query.addSimpleQuery("albums_" + Integer.toString(i), sql);
			}
		}
		// Spread the album ids over the remaining query slots.
		int limit = 50 - query.size();
		// cd is the number of album ids per photo statement. Example: 3 albums_ statements leave
		// limit 47, and 100 albums give ceil(100 / 47.0) = 3, so 34 statements of at most 3 ids
		// each. cd is zero only for an empty list, and then the loop below adds nothing.
		int cd = (int) Math.ceil(albums.size() / (float) limit);
		if (cd == 0)
			cd = albums.size();

		int queryIndex = 0;

		for (int start = 0; start < albums.size();) {
			// The last chunk may be short: with 100 albums and cd 3 it holds only album 99.
			int end = Math.min(start + cd, albums.size());
			List<Photo> subalbums = albums.subList(start, end);
			FqlQuery fql_photo = new FqlQuery(photoQuery);
			fql_photo.addValues(FacebookListUtils.namesOf(subalbums));
			String sql_photo;
			// Without a date every photo of the chunk is requested; with one, only rows whose
			// modified column exceeds the date in Unix seconds.
			if (date == null)
				sql_photo = fql_photo.buildAll() + " LIMIT " + 99999;
			else
				sql_photo = String.format("%s AND %s > %d LIMIT 99999",
						fql_photo.buildAll(), "modified",
						DateUtils2.toUnixSeconds(date));
			// queryIndex numbers the photo statements separately from the albums_ index i.
			query.addSimpleQuery("photos_" + Integer.toString(queryIndex++),
					sql_photo);
			start = end;
		}
		JSONArray jdata = query.execute();
		System.out.println("getPhotos:111111111");
		// Result names pick the parser: "album..." becomes album rows, "photo..." becomes photos,
		// and any other name goes to IoUtils.failFormat.
		for (String object_id : query.getResultNames(jdata)) {
			JSONArray jdata_sub = query.getResultSet(jdata, object_id);
			if (object_id.startsWith("album")) {
				System.out.println("getPhotos:33333333");
				List<Photo> photos = parseAlbums(jdata_sub, user);
				System.out.println("getPhotos:444444");
				listing.photos.addAll(photos);
				System.out.println("getPhotos:555555");
			} else if (object_id.startsWith("photo")) {
				System.out.println(String.format(
						"getPhotos:666666: jdata = %d map = %d",
						jdata_sub.length(), listing.commentsByPhoto.size()));
				// The listing's own map is filled in place, so every photos_ result set adds to
				// the same grouping.
				Map<String, List<PhotoUpdate>> map = listing.commentsByPhoto;
				addPhotosToMap(jdata_sub, map);
				System.out.println("getPhotos:777777");
			} else
				IoUtils.failFormat(object_id);
		}
		System.out.println("getPhotos:222222");
		return listing;
	}

	/**
	 * Groups photo rows into map by their album_object_id, appending to an album's existing list
	 * or starting a new one.
	 */
	private static void addPhotosToMap(JSONArray jdata,
			Map<String, List<PhotoUpdate>> map) throws Exception {
		for (int i = 0; i < jdata.length(); i++) {
			JSONObject jphoto = jdata.getJSONObject(i);
			PhotoUpdate photo = parsePhoto(jphoto);
			String objectId = jphoto.getString("album_object_id");
			List<PhotoUpdate> list = map.get(objectId);
			if (list == null)
				list = Lists.newList();
			list.add(photo);
			// Needed for the new-list case; for an existing list it stores the same list again.
			map.put(objectId, list);
		}
	}

	/**
	 * Builds a PhotoUpdate from one photo row. The owner comes from PageCache, looked up by the
	 * photo's own objectId, and ImageLoader fills the image details from that owner. getString
	 * throws a JSONException when object_id or caption is missing.
	 */
	private static PhotoUpdate parsePhoto(JSONObject jphoto) throws Exception {
		PhotoUpdate p = new PhotoUpdate();
		p.objectId = jphoto.getString("object_id");
		p.owner = PageCache.getInstance().getPageByName(p.objectId, 0);
		ImageLoader.setPhotoDetails(p.owner, p);
		p.name = jphoto.getString("caption");
		p.createdDate = JsonUtils.getDate(jphoto, "created");
		p.updatedDate = JsonUtils.getDate(jphoto, "modified");
		return p;
	}

	/**
	 * Returns the selection tags not found among the objectIds of selection.photos or stored.
	 * Example: tags {a, b, c}, with a selection photo a and a stored album b, give {c}. An empty
	 * tag set gives an empty result.
	 */
	public static Set<String> findNewIds(PhotoSelection selection,
			List<Photo> stored) throws Exception {
		Set<String> results = Lists.newSet();
		Set<String> names = FacebookListUtils.namesOf(selection.photos);
		names.addAll(FacebookListUtils.namesOf(stored));
		Set<String> tags = selection.tags;
		for (String tag : tags) {
			if (!names.contains(tag))
				results.add(tag);
		}
		return results;
	}

	/**
	 * The fids statement lists every album id of the owner. When stored is non-empty, an updated
	 * statement keeps only albums modified after the latest stored date, and the album pages then
	 * read from #updated instead of #fids. selection.tags is always filled from fids.
	 */
	public static PhotoSelection loadOwnerAlbums(MultiQuery query,
			FacebookUser owner, List<Photo> stored) throws Exception {
		int num_albums = 20;
		int count = 200;

		PhotoSelection selection = new PhotoSelection();

		String album_query = "SELECT object_id FROM album WHERE owner = "
				+ owner.objectId;
		String album_query_all = album_query + " LIMIT 9999";
		query.addSimpleQuery("fids", album_query_all);

		String albumTags = "fids";
		if (CollectionUtils.notAllEmpty(stored)) {
			Date date = FacebookListUtils.getLatestDate(stored);
			String album_query_updated = album_query + " AND modified > "
					+ DateUtils2.toUnixSeconds(date);
			query.addSimpleQuery("updated", album_query_updated);
			albumTags = "updated";
		}

		// Twenty pages of 200 ids through LIMIT/OFFSET: page 0 uses OFFSET 0 and page 19 uses
		// OFFSET 3800, so at most 4000 albums are covered.
		for (int i = 0; i < num_albums; i++) {
			String album_sql = albumQuery + " WHERE object_id IN (SELECT object_id FROM #"
					+ albumTags
					+ " LIMIT "
					+ Integer.toString(count)
					+ " OFFSET " + Integer.toString(i * count) + ")";
			query.addSimpleQuery("albums_" + Integer.toString(i), album_sql);
		}

		JSONArray jdata = query.execute();
		selection.tags = FacebookJsonParser.collectStrings(
				query.getResultSet(jdata, "fids"), "object_id");

		// Every result set other than fids and updated is an albums_ page.
		List<String> aids = Lists.listOf(query.getResultNames(jdata));
		aids.remove("fids");
		aids.remove("updated");
		for (String aid : aids) {
			List<Photo> photos = parseAlbums(query.getResultSet(jdata, aid),
					owner);
			selection.photos.addAll(photos);
		}

		return selection;
	}

	/**
	 * Finds albums modified after date whose owners are the active accounts or the current user.
	 * Each updated_i statement lists such album ids for up to 60 owners. Each albums_i statement
	 * fetches the rows for updated_i through a #updated_i subquery. Ids go to selection.tags and
	 * rows to selection.photos.
	 */
	public static PhotoSelection loadAlbumsUpdatedSince(MultiQuery query,
			Date date) throws Exception {
		final int queriesTotal = 25;
		int num_queries = 0;
		int count = 60;

		PhotoSelection selection = new PhotoSelection();
		long seconds = DateUtils2.toUnixSeconds(date);
		Track.me("Albums", "Last updated date: %s", date);
		List accounts = AccountUtils.getActiveAccounts();
		accounts.add(AccountManager.current.user);
		Set<String> ids = FacebookListUtils.namesOf(accounts);
		FqlQuery fql = new FqlQuery("SELECT object_id FROM album WHERE owner");
		fql.addValues(ids);
		// At most 25 updated_ statements are added; on the 25th, IoUtils.failFormat receives
		// fql.count() and the loop ends.
		for (int i = 0;; i++) {
			String album_query = fql.buildLimited(count);
			if (album_query == null)
				break;
			album_query += " AND " + "modified" + " > "
					+ Long.toString(seconds) + " LIMIT 99999";
			query.addSimpleQuery("updated_" + Integer.toString(i), album_query);
			num_queries = i + 1;
			if (num_queries == queriesTotal) {
				IoUtils.failFormat(
						"So much friends. Still queries: %d", fql.count());
				break;
			}
		}

		// One albums_ statement per updated_ statement, with a matching index.
		for (int i = 0; i < num_queries; i++) {
			String id = Integer.toString(i);
			String album_sql = albumQuery
					+ " WHERE object_id IN (SELECT object_id FROM #updated_"
					+ id + ") LIMIT 9999";
			query.addSimpleQuery("albums_" + id, album_sql);
		}

		JSONArray jdata = query.execute();
		selection.tags = Lists.newSet();
		for (String aid : query.getResultNames(jdata)) {
			JSONArray jalbums = query.getResultSet(jdata, aid);
			if (aid.startsWith("updated")) {
				Set<String> albums = FacebookJsonParser.collectStrings(jalbums,
						"object_id");
				selection.tags.addAll(albums);
			} else {
				// A null owner makes parseAlbum read each album's owner from its row, because the
				// owners differ here.
				List<Photo> photos = parseAlbums(query.getResultSet(jdata, aid),
						null);
				selection.photos.addAll(photos);
			}
		}

		return selection;
	}

	private static List<Photo> parseAlbums(JSONArray jalbums,
			FacebookUser owner) throws Exception {
		List<Photo> albums = Lists.newList();
		for (int i = 0; i < jalbums.length(); i++) {
			Photo a = parseAlbum(jalbums.getJSONObject(i), owner);
			albums.add(a);
		}
		return albums;
	}

	/**
	 * Maps one album row onto a Photo. A given owner is used as is; otherwise the owner field is
	 * parsed from the row. title takes the description column, description takes location, and
	 * count takes size, which totalSize and SizeComparator read. getString and getInt throw when
	 * object_id, name, size or type is missing.
	 */
	private static Photo parseAlbum(JSONObject jalbum, FacebookUser owner)
			throws Exception {
		Photo a = new Photo();
		a.objectId = jalbum.getString("object_id");
		a.owner = owner == null ? FacebookJsonParser.getUserField(jalbum,
				"owner", true) : owner;
		a.name = jalbum.getString("name");
		a.album = FacebookJsonParser.getCoverPhoto(jalbum);
		a.createdDate = JsonUtils.getDate(jalbum, "created");
		a.updatedDate = JsonUtils.getDate(jalbum, "modified");
		a.title = JsonUtils.optString(jalbum, "description");
		a.description = JsonUtils.optString(jalbum, "location");
		a.count = jalbum.getInt("size");
		a.type = jalbum.getString("type");
		Track.me("Albums", "%s", a);
		return a;
	}

	/**
	 * Column list shared by every album statement; parseAlbum reads these columns by name.
	 */
	private static final String albumQuery = "SELECT object_id,owner,name,cover_object_id,created,modified,description,location,size,type FROM album";
	/**
	 * Ends with WHERE album_object_id so that FqlQuery can append the album ids to match.
	 */
	private static final String photoQuery = "SELECT album_object_id,object_id,caption,created,modified from photo WHERE album_object_id";

}
