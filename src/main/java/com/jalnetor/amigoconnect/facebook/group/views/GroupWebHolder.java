/*
 * Holds a WebView and a text view. Both are looked up through an activity passed to ActivityHolder
 * rather than through a row view.
 */
package com.jalnetor.amigoconnect.facebook.group.views;

import android.webkit.WebView;
import android.widget.TextView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ActivityHolder;

public class GroupWebHolder extends ActivityHolder {
	public final WebView webView;
	public final TextView textView;

	public GroupWebHolder(MyActivity aActivity) {
		super(aActivity);
		webView = (WebView) findView(R.id.web_view);
		textView = (TextView) findView(R.id.text);
	}
}
