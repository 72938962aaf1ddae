/*
 * Background job that saves the last known device location to LocationStore and reports any
 * exception to Track instead of letting it escape.
 */
package com.jalnetor.ads.zip;

import android.location.Location;

import com.jalnetor.commons.diagnostic.Track;

class LocationTask implements Runnable {
	final LocationZipResolver owner;

	LocationTask(LocationZipResolver owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			// The flag is set before the lookup, so a later startLookup that sees it skips this
			// task even when the lookup throws.
			owner.locationRequested = true;
			Location location = owner.findLastLocation();
			owner.saveLocation(location);
		} catch (Exception e) {
			Track.it(e);
		}
	}
}
