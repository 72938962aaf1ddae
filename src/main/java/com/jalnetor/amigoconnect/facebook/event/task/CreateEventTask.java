/*
 * Creates an event by posting its name, description and start and end times to the "me/events"
 * Graph endpoint, then stores the returned id back into the shared EventData. Callers read that id
 * through getEventId once the task has run. execute takes the GraphRequest instance, fills its
 * parameters through addFields and only then posts. addFields relies on graph having been assigned
 * first.
 */
package com.jalnetor.amigoconnect.facebook.event.task;

import android.app.ProgressDialog;

import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.yura.commons.text.StringUtils;

import org.json.JSONObject;

public class CreateEventTask extends SafeTask {

	private final EventData eventData;
	private GraphRequest graph;

	public CreateEventTask(EventData eventData, EventReceiver callback) {
		super(callback);
		this.eventData = eventData;
	}

	public String getEventId() {
		return eventData.eventId;
	}

	public ProgressDialog getProgressDialog() {
		return eventData.progressDialog;
	}

	@Override
	protected void execute() throws Exception {
		graph = GraphRequest.getInstance();
		addFields();

		JSONObject response = graph.fetchJsonWithMethod( "me/events", "POST" );
		// getEventId returns null until this line runs. A response without "id" throws
		// JSONException out of execute, leaving eventId unset.
		eventData.eventId = response.getString( "id" );
	}

	private void addFields() {
		// Only fields that hold a value are sent; empty or null strings and null dates are
		// skipped. The name goes through setParam while the rest use addParam, so the name step
		// stays first.
		if( !StringUtils.isEmpty( eventData.name ) )
			graph.setParam( "name", eventData.name );
		if( !StringUtils.isEmpty( eventData.description ) )
			graph.addParam( "description", eventData.description );
		if( eventData.startTime != null )
			graph.addParam( "start_time", DateUtils2.formatWithZone( eventData.startTime ) );
		if( eventData.endTime != null )
			graph.addParam( "end_time", DateUtils2.formatWithZone( eventData.endTime ) );
	}

	@Override
	public String toString() {
		return String.format( "%s. %s. Fid: %s", super.toString(), eventData, eventData.eventId );
	}

}
