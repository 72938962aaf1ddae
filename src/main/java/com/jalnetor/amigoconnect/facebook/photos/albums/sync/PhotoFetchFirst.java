/*
 * Worker run by AlbumSync.fetchPhotosInParallel; it loads the first half of the ids with the
 * photos column and leaves the PhotoListing in its holder.
 */
package com.jalnetor.amigoconnect.facebook.photos.albums.sync;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.sets.SetPair;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.photos.albums.AlbumLoader;
import com.jalnetor.amigoconnect.facebook.photos.model.results.PhotoLists;
import com.elmelia.holders.Holder;

import java.util.concurrent.CountDownLatch;

class PhotoFetchFirst implements Runnable {

	final AlbumSync owner;
	private final Holder result;
	private final SetPair params;
	private final PhotoLists request;
	private final CountDownLatch latch;

	PhotoFetchFirst(AlbumSync owner, Holder result, SetPair params, PhotoLists request, CountDownLatch latch) {
		this.owner = owner;
		this.result = result;
		this.params = params;
		this.request = request;
		this.latch = latch;
	}

	@Override
	public void run() {
		try {
			GraphRequest r = new GraphRequest();
			// Each worker builds its own GraphRequest and MultiQuery, so the two threads do not
			// share the instance the caller got from getInstance.
			MultiQuery fql = new MultiQuery(r);
			result.value = AlbumLoader.loadFriendAlbums(fql, owner.account, params.first, request.photos, null);
		} catch (Exception e) {
			owner.exception = e;
		}
		// This sits outside the try so the latch drops even after an exception; otherwise the
		// waiting caller would block.
		latch.countDown();
	}

}
