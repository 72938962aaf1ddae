/*
 * Plain holder for the page screen's views, which PageActivity assigns in loadArguments and fills
 * in showPageInfo.
 */
package com.jalnetor.amigoconnect.facebook.activity;

import android.webkit.WebView;
import android.widget.TextView;

class PageViewHolder {

	// Properties

	final PageActivity activity;
	public TextView nameView;
	public TextView categoryView;
	public TextView likesView;
	public WebView webView;

	// Creators

	PageViewHolder(PageActivity activity) {
		this.activity = activity;
	}
}
