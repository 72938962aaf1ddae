/*
 * Deletes the user's events in one batch. An FQL query on event_member selects the ids of events
 * the user belongs to that have a start_time above zero. Each id becomes a DELETE entry in a
 * single BatchRequest, which is sent after the loop.
 */
package com.jalnetor.amigoconnect.facebook.event.task;

import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.graph.BatchRequest;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.commons.diagnostic.Track;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteAllEventsTask extends SafeTask {

	public DeleteAllEventsTask(EventReceiver callback) {
		super(callback);
	}

	@Override
	protected void execute() throws Exception {
		JSONArray events = FacebookJsonParser.getData(GraphRequest.getInstance() .queryJson(
				"SELECT eid FROM event_member WHERE uid = me() AND start_time > 0" ));
		Track.me( "Events", "Events find: %d", events.length() );

		BatchRequest batch = GraphRequest.getInstance().getQuery();

		// When the query finds no events, the loop adds nothing and an empty batch is still sent.
		for( int i = 0; i < events.length(); i++ ) {
			JSONObject eventJson = events.getJSONObject( i );
			// A row without "eid" throws here, before batch.send, so none of the collected
			// deletions go out.
			String eid = eventJson.getString( "eid" );

			batch.add( "DELETE", eid );
		}

		batch.send();
	}

}
