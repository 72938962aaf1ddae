/*
 * Deletes one event by its id with a Graph DELETE request. RsvpEventTask also builds and runs this
 * task directly when an owner declines.
 */
package com.jalnetor.amigoconnect.facebook.event.task;

import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;

public class DeleteEventTask extends SafeTask {

	private final String eventId;

	public DeleteEventTask(String eventId, EventReceiver callback) {
		super(callback);
		this.eventId = eventId;
	}

	@Override
	protected void execute() throws Exception {
		GraphRequest request = GraphRequest.getInstance();
		// GraphRequest is taken from getInstance and may still carry parameters set by an earlier
		// request, such as CreateEventTask's fields. Resetting keeps them off the delete call.
		request.resetParams();

		request.checkResult( request.request( eventId, "DELETE" ) );
	}

	@Override
	public String toString() {
		return String.format( "%s. Fid: %s\t", super.toString(), eventId );
	}

}
