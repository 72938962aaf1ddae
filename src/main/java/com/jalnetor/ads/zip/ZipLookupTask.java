/*
 * Background job that runs fetchPostalCode and reports any exception to Track so none escapes the
 * thread.
 */
package com.jalnetor.ads.zip;

import com.jalnetor.commons.diagnostic.Track;

class ZipLookupTask implements Runnable {
	final LocationZipResolver owner;

	ZipLookupTask(LocationZipResolver owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			owner.fetchPostalCode();
		} catch (Exception e) {
			Track.it(e);
		}
	}
}
