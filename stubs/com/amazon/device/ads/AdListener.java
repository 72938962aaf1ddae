// Stand-in for the Amazon ads listener: the results of a banner's ad load.
package com.amazon.device.ads;

public interface AdListener {
	/**
	 * An ad was loaded.
	 */
	void a(AdLayout view, AdProperties properties);

	/**
	 * No ad was loaded.
	 */
	void a(AdLayout view, AdError error);

	/**
	 * The ad opened full screen.
	 */
	void a(AdLayout view);

	/**
	 * The full-screen ad closed.
	 */
	void b(AdLayout view);
}
