/*
 * Static helpers that fetch pictures through the injected GraphClient: fetchPhoto asks for a
 * photo's picture field, passes a value not starting with http through FeedLoader.parsePictureUrl,
 * downloads it via HttpClientPool and returns the bitmap with the URL as caption, and
 * fetchAlbumCoverId reads an album's cover_photo id.
 */
package com.jalnetor.amigoconnect.facebook.graph;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.jalnetor.amigoconnect.facebook.http.HttpClientPool;
import com.jalnetor.amigoconnect.facebook.photos.model.items.BitmapLabel;
import com.jalnetor.amigoconnect.facebook.wall.e.FeedLoader;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.social.graph.GraphClient;

import org.json.JSONObject;

public class PictureLoader {
	private static GraphClient requester = Injector.get(GraphClient.class);

	/**
	 * One static Bundle that fetchPhoto clears and refills on each call, so calls to it must not
	 * overlap.
	 */
	private static Bundle params = new Bundle();
	private static Bundle coverParams = new Bundle();
	static {
		coverParams.putString("fields", "cover_photo");
	}

	/**
	 * Возвращает Bitmap по URL
	 */
	public static Bitmap fetchBitmap(String source) throws Exception {
		Track.me("Dev", "Get bitmap by URL: %s", source);
		return HttpClientPool.downloadBitmap(source);
	}

	/**
	 * Возвращает фото по id
	 */
	public static BitmapLabel fetchPhoto(String photoId) throws Exception {
		BitmapLabel photoInfo = new BitmapLabel();
		params.clear();
		params.putString("fields", "picture");
		params.putString("type", "normal");

		String value = requester.request(photoId, params);

		JSONObject json = new JSONObject(value);
		String source = json.getString("picture");
		if (!source.startsWith("http"))
			source = FeedLoader.parsePictureUrl(source);
		photoInfo.bitmap = fetchBitmap(source);
		photoInfo.caption = source;

		return photoInfo;
	}

	/**
	 * Служебный метод. Получает cover_photo (id) альбома
	 */
	public static String fetchAlbumCoverId(String albumId) throws Exception {
		// Returns null when the album has no cover_photo; request or parse failures are logged and
		// rethrown.
		String cover_id = null;
		try {
			String value = requester.request(albumId, coverParams);
			JSONObject result = new JSONObject(value);

			if (result.has("cover_photo")) {
				cover_id = result.getString("cover_photo");
				Track.me("Dev", "Cover photo id = %s of album %s", cover_id, albumId);
			} else {
				Track.me("Dev", "Album %s not has cover photo", albumId);
			}
		} catch (Exception ex) {
			Track.it("Exception on getAlbumCoverPhotoId");
			throw ex;
		}
		return cover_id;
	}
}
