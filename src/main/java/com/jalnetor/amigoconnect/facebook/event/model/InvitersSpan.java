/*
 * A clickable text span bound to one guest status of one event. When tapped, it logs the click and
 * opens a user list showing that event's users with that status, titled from the status text.
 */
package com.jalnetor.amigoconnect.facebook.event.model;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.user.list.ListUsersActivity;
import com.jalnetor.commons.diagnostic.Track;

public class InvitersSpan extends ClickableSpan {

	private GuestStatus status;
	private Event event;
	private ActivityWithProgress activity;

	public InvitersSpan(GuestStatus status, Event event, ActivityWithProgress activity) {
		this.status = status;
		this.event = event;
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		Track.me("Dev", "Inviters click. Status: %s. Event: %s", status, event.name);

		// The title joins the status text and " users". The list comes from
		// EventListUtils.getInvitedUsers with its third argument set to true.
		ListUsersActivity.launch(EventListUtils.getInvitedUsers(status, event, true), //
				String.format("%s users", EventListUtils.getInviteStatusText(status)), //
				activity);
	}

}
