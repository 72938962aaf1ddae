/*
 * Invites users to an event by posting to "<eventId>/invited" with the ids in the users query
 * parameter. checkResult is applied to the Graph response so a failed call shows up as a task
 * failure.
 */
package com.jalnetor.amigoconnect.facebook.event.task;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;

public class InviteUsersTask extends SafeTask {

	private String userIds;
	private String eventId;

	public InviteUsersTask(String userIds, String eventId, EventReceiver callback) {
		super(callback);
		this.userIds = userIds;
		this.eventId = eventId;
	}

	@Override
	protected void execute() throws Exception {
		GraphRequest request = GraphRequest.getInstance();
		// userIds is inserted into the path exactly as given, so the caller supplies it already
		// formatted for the users parameter.
		request.checkResult( request.request( String.format( "%s/invited?users=%s", eventId, userIds ), "POST" ) );
	}

	@Override
	public String toString() {
		return String.format( "EventID: %s. Users: %s. %s", eventId, userIds, super.toString() );
	}

}
