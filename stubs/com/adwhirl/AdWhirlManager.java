// Stand-in for AdWhirl's network list of a banner: empty, since no ad network is configured.
package com.adwhirl;

public class AdWhirlManager {
	/**
	 * Would restart the network order after an ad; the list is empty.
	 */
	public void resetRollover() {
	}
}
