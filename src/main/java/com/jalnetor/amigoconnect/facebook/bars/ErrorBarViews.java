/*
 * Holds the bar and text views bound by ErrorBar, shared with its click listener.
 */
package com.jalnetor.amigoconnect.facebook.bars;

import android.widget.LinearLayout;
import android.widget.TextView;

class ErrorBarViews {
	public LinearLayout bar;
	public TextView text;

	final ErrorBar owner;

	ErrorBarViews(ErrorBar owner) {
		this.owner = owner;
	}
}
