/*
 * Resolves the device location and its postal code in the background and records both in the
 * shared LocationStore. startLookup starts a LocationTask while locationRequested is unset. It
 * starts a ZipLookupTask when the stored postal code is missing or over a week old and the last
 * query is over an hour old. The zip task reads the last known location, queries the
 * findNearbyPostalCodes service, parses the XML reply with PostalCodeParser and keeps the first
 * code.
 */
package com.jalnetor.ads.zip;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jalnetor.ads.prefs.LocationStore;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.threading.Threads;
import com.jalnetor.commons.utils.DateUtils;
import com.google.inject.Inject;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class LocationZipResolver {
	/**
	 * Set by LocationTask when it runs; startLookup reads it to skip starting another
	 * LocationTask.
	 */
	boolean locationRequested;

	private LocationManager locationManager;

	@Inject
	public LocationZipResolver(Context context) {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public void startLookup() {
		if (!locationRequested)
			Threads.start(new LocationTask(this));
		boolean shouldRefreshLocation = shouldRefreshLocation();
		if (shouldRefreshLocation)
			Threads.start(new ZipLookupTask(this));
	}

	protected void saveLocation(Location location) {
		// A null location leaves the store untouched; coordinates are narrowed to float for
		// storage.
		if (location == null)
			return;
		LocationStore store = LocationStore.getInstance();
		store.setLatitude((float) location.getLatitude());
		store.setLongitude((float) location.getLongitude());
		store.save();
	}

	protected void fetchPostalCode() {
		Location location = null;
		String queryPostalCode = null;
		try {
			location = findLastLocation();
			if (location != null) {
				String text = String.format(
						"location, latitude = %s, longitude = %s",
						location.getLatitude(), location.getLongitude());
				Track.it(text, "Zip");
				queryPostalCode = queryPostalCode(location.getLatitude(),
						location.getLongitude());
				Track.it("postalCode " + queryPostalCode, "Zip");
			} else {
				Track.it("The location is null", "Zip");
				// This return still runs the finally block. A missing location therefore records
				// the query date, and shouldRefreshLocation then holds the next attempt off for an
				// hour.
				return;
			}
		} catch (Exception e) {
			Track.it(e);
		} finally {
			// The query date is stored even when the lookup failed
			LocationStore store = LocationStore.getInstance();
			Date now = DateUtils.now();
			if (location != null) {
				store.setLatitude((float) location.getLatitude());
				store.setLongitude((float) location.getLongitude());
			}
			// The postal code and its date change only when a reply holds at least one code; a
			// failed or empty lookup keeps the previous code.
			if (queryPostalCode != null) {
				store.setZipCode(queryPostalCode);
				store.setZipDate(now);
			}
			store.setZipQueryDate(now);
			store.save();
		}
	}

	final Location findLastLocation() {
		// The gps provider is tried first, then every provider in the order getAllProviders
		// returns. The first non-null fix wins, and null means no provider has one.
		Location location = locationManager.getLastKnownLocation("gps");
		if (location != null)
			return location;
		for (String provider : locationManager.getAllProviders()) {
			location = locationManager.getLastKnownLocation(provider);
			if (location != null)
				break;
		}
		return location;
	}

	private String queryPostalCode(double latitude, double longitude)
			throws MalformedURLException, IOException, XmlPullParserException {
		// The system property amigoconnect.postalcode.url points the lookup at another address.
		String text = System.getProperty("amigoconnect.postalcode.url", "http://ws.geonames.org/")
				+ "findNearbyPostalCodes?lat=%s&lng=%s";
		// Coordinates are inserted with %s, so latitude 52.5 and longitude 13.4 give
		// lat=52.5&lng=13.4.
		text = String.format(text, latitude, longitude);
		URL url = new URL(text);
		URLConnection connection;
		connection = url.openConnection();
		connection.setDoOutput(true);
		InputStream inputStream = connection.getInputStream();
		try {
			return parsePostalCode(inputStream);
		} finally {
			// The stream is closed even when parsing throws.
			inputStream.close();
		}
	}

	private static String parsePostalCode(InputStream inputStream)
			throws XmlPullParserException, IOException {
		XmlPullParser parser = XmlPullParserFactory.newInstance()
				.newPullParser();
		parser.setInput(inputStream, null);
		PostalCodeParser xmlParser = new PostalCodeParser();
		xmlParser.parse(parser);
		ArrayList<String> postalCodes = xmlParser.getPostalCodes();
		// Only the first postal code in the reply is used, and an empty reply gives null.
		return postalCodes.size() == 0 ? null : postalCodes.get(0);
	}

	private boolean shouldRefreshLocation() {
		LocationStore store = LocationStore.getInstance();
		boolean isZipDateExpired = isZipDateExpired(store);

		if (!isZipDateExpired)
			return false;
		long zipQueryAge = queryAgeMillis(store);
		// Example: a code saved eight days ago with a query thirty minutes ago gives false; the
		// same code with a query two hours ago gives true.
		long ONE_HOUR = 1000 * 60 * 60;
		if (zipQueryAge > ONE_HOUR)
			return true;
		return false;
	}

	private long queryAgeMillis(LocationStore store) {
		// A store with no query date counts as infinitely old, so the first check always passes
		// the one-hour gate.
		return store.getZipQueryDate() == null ? Long.MAX_VALUE : DateUtils.diffMillis(
				DateUtils.now(), store.getZipQueryDate());
	}

	private boolean isZipDateExpired(LocationStore store) {
		Date zipQueryDate = store.getZipDate();
		// A missing zip date counts as expired.
		boolean isMissing = zipQueryDate == null;
		long ONE_WEEK = 1000 * 60 * 60 * 24 * 7;
		boolean isOld = !isMissing
				&& DateUtils.diffMillis(DateUtils.now(), zipQueryDate) > ONE_WEEK;
		return isMissing || isOld;
	}
}
