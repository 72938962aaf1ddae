/*
 * Binds a link to a view: constructing the listener registers it on the view, and each click opens
 * the link through LinkActions with the stored activity.
 */
package com.jalnetor.amigoconnect.facebook.linkclicks;

import android.view.View;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;

class ClickListener implements View.OnClickListener {

	private NamedObject link;
	private ActivityWithProgress progress;

	public ClickListener(View view, NamedObject link, ActivityWithProgress progress) {
		this.link = link;
		this.progress = progress;
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		LinkActions.openLink(link, progress);
	}
}
