/*
 * Connects the dialog opened by PostUtils.openMenu to PostActionMenu. The clicked position is
 * passed on unchanged as the action index, so the listed items must come from the same menu's
 * getLabels.
 */
package com.jalnetor.amigoconnect.facebook.wall.e;

import android.content.DialogInterface;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;

class PostMenuListener implements DialogInterface.OnClickListener {
	private final PostActionMenu menu;
	private final ActivityWithProgress progress;
	private final EventReceiver wall;

	PostMenuListener(PostActionMenu menu, ActivityWithProgress a, EventReceiver wall) {
		this.menu = menu;
		this.progress = a;
		this.wall = wall;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		menu.runAction(which, progress, wall);
	}
}
