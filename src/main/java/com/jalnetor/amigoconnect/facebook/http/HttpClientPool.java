/*
 * Keeps a static pool of DefaultHttpClient instances split into idle and in-use lists, all methods
 * locking on the class. acquire takes the most recently released idle client or creates one, and
 * release puts it back at the front with a timestamp. When nothing is in use and more than
 * MAX_IDLE_CLIENTS are idle, a timer task later closes clients idle past IDLE_TIMEOUT_MS,
 * rescheduling itself while too many remain. closeAllClients sets both lists to null, so acquire
 * throws until resetPool creates new lists. A bitmap download helper uses the pool with one retry.
 */
package com.jalnetor.amigoconnect.facebook.http;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.HttpUtils;
import com.elmelia.TimerUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpClientPool {
	private static List<DefaultHttpClient> availableClients = new LinkedList<DefaultHttpClient>();
	private static List<DefaultHttpClient> activeClients = new LinkedList<DefaultHttpClient>();

	private static final int MAX_IDLE_CLIENTS = 2;
	private static final long IDLE_TIMEOUT_MS = 30000;

	/**
	 * x is the idle count and y the in-use count, each -1 after closeAllClients. The method is not
	 * synchronized, so the counts are only a snapshot.
	 */
	public static Point getClientCounts() {
		Point point = new Point();
		point.x = availableClients == null ? -1 : availableClients.size();
		point.y = activeClients == null ? -1 : activeClients.size();
		return point;
	}

	/**
	 * Each client gets an entry on every release. Entries are removed only when cleanup closes the
	 * client.
	 */
	private static Map<DefaultHttpClient, Long> lastUsedTimes = Lists.newMap();
	private static final PhotoSource logger = Injector.get(PhotoSource.class);
	/**
	 * Ensures at most one cleanup task is pending; runCleanup resets it under the lock.
	 */
	private static boolean cleanupScheduled = false;

	public static synchronized DefaultHttpClient acquireHttpClient() {
		if (availableClients == null)
			throw new RuntimeException();
		// Reject requests after close.

		DefaultHttpClient client;
		if (availableClients.isEmpty()) {
			client = createHttpClient();
		} else {
			// Takes from the front, where release adds, so recently used clients are reused and
			// older ones age out.
			client = availableClients.remove(0);
		}

		activeClients.add(client);
		Track.me("Network", "Get http client: %s (Avail: %d. Active: %d)", client, availableClients.size(),
				activeClients.size());

		return client;
	}

	public static synchronized void releaseHttpClient(DefaultHttpClient client) {
		if (client == null || activeClients == null)
			return;

		// A client that is not in the in-use list, for example one released twice, is not added to
		// the idle list but still gets a timestamp.
		if (activeClients.remove(client)) {
			availableClients.add(0, client);
		}

		lastUsedTimes.put(client, System.currentTimeMillis());

		// Cleanup is considered only when no client is in use.
		if (activeClients.isEmpty() && availableClients.size() > MAX_IDLE_CLIENTS) {
			scheduleCleanup();
		}

		Track.me("Network", "Release http client: %s (Avail: %d. Active: %d)", client, availableClients.size(),
				activeClients.size());
	}

	static synchronized void runCleanup() {
		cleanupScheduled = false;
		if (availableClients == null || activeClients == null)
			return;
		cleanupIdleClients();
	}

	private static void scheduleCleanup() {
		if (!cleanupScheduled) {
			cleanupScheduled = true;
			TimerUtils.scheduleDelayed(new IdleCleanupTask(), HttpClientPool.IDLE_TIMEOUT_MS);
		}
	}

	/**
	 * Example: with 0 in use and 5 idle, extraClients is 3. The scan walks from the front, closing
	 * only clients idle longer than 30000 ms, until 3 are closed. Idle clients always came through
	 * release, so each has a timestamp.
	 */
	private static void cleanupIdleClients() {
		long now = System.currentTimeMillis();
		int availableBefore = availableClients.size();
		int extraClients = activeClients.size() + availableBefore - MAX_IDLE_CLIENTS;
		for (Iterator<DefaultHttpClient> it = availableClients.iterator(); it.hasNext() && extraClients > 0;) {
			DefaultHttpClient client = it.next();
			if (now - lastUsedTimes.get(client) > HttpClientPool.IDLE_TIMEOUT_MS) {
				it.remove();
				lastUsedTimes.remove(client);
				HttpUtils.closeClient(client);
				--extraClients;
			}
		}
		if (availableBefore != availableClients.size()) {
			Track.me("Network", "Http clients cleanup. Size: %d / %d", availableClients.size(), availableBefore);
			System.gc();
		}
		// Some clients were too recent to close, so another pass is scheduled one timeout later.
		if (extraClients > 0) {
			scheduleCleanup();
		}
	}

	/**
	 * Closes everything, then installs fresh empty lists; lastUsedTimes is not cleared.
	 */
	public static synchronized void resetPool() {
		if (availableClients != null) {
			closeAllClients();
		}
		availableClients = Lists.newList();
		activeClients = Lists.newList();
	}

	/**
	 * Snapshots and detaches both lists under the lock, then closes outside it. In-use clients are
	 * closed too, even while callers hold them.
	 */
	public static void closeAllClients() {
		List<DefaultHttpClient> allClients;
		synchronized (HttpClientPool.class) {
			Track.me("Network", "Http clients close: %d (active: %d)", CollectionUtils.getSize(availableClients),
					CollectionUtils.getSize(activeClients));

			allClients = Lists.toList(availableClients);
			if (activeClients != null) {
				allClients.addAll(activeClients);
			}

			availableClients = null;
			activeClients = null;
		}

		for (DefaultHttpClient client : allClients) {
			HttpUtils.closeClient(client);
		}
	}

	/**
	 * The first attempt returns null on an error status, a bad URI or a null decode. The second
	 * attempt throws IOException with the reason phrase instead.
	 */
	public static Bitmap downloadBitmap(String url) throws ClientProtocolException, IOException {
		Bitmap bitmap = downloadBitmapOnce(url, false);
		if (bitmap == null) {
			// Download it again.
			bitmap = downloadBitmapOnce(url, true);
		}

		return bitmap;
	}

	private static Bitmap downloadBitmapOnce(String url, boolean throwLastError) throws ClientProtocolException,
			IOException {
		Bitmap bitmap = null;

		HttpGet getRequest;
		try {
			getRequest = new HttpGet(url);
		} catch (IllegalArgumentException e) {
			// Invalid URI.
			return bitmap;
		}

		DefaultHttpClient client = HttpClientPool.acquireHttpClient();
		InputStream content = null;
		try {
			HttpResponse response = client.execute(getRequest);
			StatusLine statusLine = response.getStatusLine();
			HttpEntity entity = response.getEntity();
			content = entity == null ? null : entity.getContent();
			int statusCode = statusLine.getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				bitmap = logger.decodeBitmap(content);
				if (Track.isEnabled("Dev")) {
					Track.me("Dev", "Download bitmap: %d x %d. Url: %s", bitmap.getWidth(), bitmap.getHeight(), url);
				}
			} else if (statusCode == HttpStatus.SC_NOT_FOUND) {
				// A 404 yields the shared default bitmap, which is non-null, so downloadBitmap
				// does not retry.
				bitmap = ImageSource.defaultBitmap;
			} else {
				if (throwLastError) {
					throw new IOException(statusLine.getReasonPhrase());
				}

				// The entity is consumed so that the released client's connection stays usable.
				if (entity != null) {
					EntityUtils.consume(entity);
				}
			}
		} finally {
			HttpClientPool.releaseHttpClient(client);
			if (content != null) {
				try {
					content.close();
				} catch (Exception e) {
					Track.it(e);
				}
			}
		}
		return bitmap;
	}

	private static DefaultHttpClient createHttpClient() {
		DefaultHttpClient httpClient = HttpUtils.createClient("Example Client", 20000, 20000);
		Track.me("Network", "Create http client: %s (Avail: %d. Active: %d)", httpClient, availableClients.size(),
				activeClients.size());
		return httpClient;
	}
}
