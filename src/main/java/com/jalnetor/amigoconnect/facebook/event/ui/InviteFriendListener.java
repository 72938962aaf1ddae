/*
 * Invites a selected Facebook user to the tab's event. It builds an InviteUsersTask from the
 * user's objectId and the event's objectId and runs it through the owner tab, whose onEvent then
 * resyncs the events on success or shows an error message.
 */
package com.jalnetor.amigoconnect.facebook.event.ui;

import com.jalnetor.amigoconnect.facebook.event.listeners.ResultListener;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.task.InviteUsersTask;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.diagnostic.Track;

class InviteFriendListener implements ResultListener {
	final InvitedFriendsTab owner;

	InviteFriendListener(InvitedFriendsTab owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(FacebookUser user) {
		Track.me("Events", "On invite friend: %s", user);
		InviteUsersTask task = new InviteUsersTask(user.objectId, ((Event) owner.getUnionPage()).objectId, owner.getProgressActivity());
		owner.runTask(task);
	}
}
