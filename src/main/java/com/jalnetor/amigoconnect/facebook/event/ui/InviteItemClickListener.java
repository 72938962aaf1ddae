/*
 * A click on any row of the invited list calls the tab's clear(), which opens the event details;
 * the row position and id are ignored.
 */
package com.jalnetor.amigoconnect.facebook.event.ui;

import android.view.View;
import android.widget.AdapterView;

class InviteItemClickListener implements AdapterView.OnItemClickListener {
	final InvitedFriendsTab owner;

	InviteItemClickListener(InvitedFriendsTab owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.clear();
	}
}
