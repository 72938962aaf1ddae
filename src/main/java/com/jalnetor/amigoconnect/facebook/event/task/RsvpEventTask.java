/*
 * Sends the user's RSVP for an event. The GuestStatus is mapped to "attending", "maybe" or
 * "declined", and a POST goes to "<eventId>/<status>". Declining an event the user owns instead
 * runs DeleteEventTask inline and takes over its exception.
 */
package com.jalnetor.amigoconnect.facebook.event.task;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;

public class RsvpEventTask extends SafeTask {

	private final String eventId;
	private final GuestStatus deleteTask;
	private final boolean isOwn;

	public RsvpEventTask(String eventId, boolean isOwn, GuestStatus deleteTask, EventReceiver callback) {
		super(callback);
		this.eventId = eventId;
		this.deleteTask = deleteTask;
		this.isOwn = isOwn;
	}

	public GuestStatus getDeleteTask() {
		return deleteTask;
	}

	@Override
	protected void execute() throws Exception {
		// The status code minus one indexes statuses, so code 1 gives "attending" and code 3 gives
		// index 2, "declined". A code outside 1 to 3 makes the array access below throw.
		int eventType = EventListUtils.getInviteStatusCode( deleteTask ) - 1;
		String[] statuses = new String[]{ "attending", "maybe", "declined", };
		if( eventType == 2 && isOwn ) {
			// Declining an own event deletes it.
			DeleteEventTask task = new DeleteEventTask( eventId, null );
			// The nested task has a null callback and reports nothing itself. Its exception is
			// copied so this task's caller sees a failed delete.
			task.runSafely();
			exception = task.exception;
			return;
		}
		String request = String.format( "%s/%s", eventId, statuses[eventType] );

		GraphRequest graph = GraphRequest.getInstance();
		graph.checkResult( graph.request( request, "POST" ) );
	}

	@Override
	public String toString() {
		return String.format( "EventID: %s. Status: %s. isOwn: %b. %s", eventId,
				EventListUtils.getInviteStatusText( deleteTask ), isOwn, super.toString() );
	}

}
