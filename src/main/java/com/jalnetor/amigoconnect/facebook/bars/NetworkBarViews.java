/*
 * Holds the bar and message row built by NetworkBar, read later by NetworkBarUpdate.
 */
package com.jalnetor.amigoconnect.facebook.bars;

import android.widget.LinearLayout;
import android.widget.TextView;

class NetworkBarViews {
	public LinearLayout bar;
	public TextView text;

	final NetworkBar owner;

	NetworkBarViews(NetworkBar owner) {
		this.owner = owner;
	}
}
