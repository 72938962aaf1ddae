/*
 * Loads notes from the Graph API and turns each returned JSON item into a Note. With an object id
 * it requests that single note; otherwise it requests the "<userId>/notes" edge. beforeRequest
 * creates and configures the request builder that requestData uses, so it has to run first.
 */
package com.jalnetor.amigoconnect.facebook.notes.loader;

import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.amigoconnect.facebook.notes.model.Note;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookJsonParser;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.JsonUtils;

import org.json.JSONObject;

public class NotesLoader extends ListTask<Note> {

	/**
	 * Evaluates to "from,subject,message,updated_time".
	 */
	private static final String FIELDS = String.format("%s,%s,%s,%s", "from", "subject", "message", "updated_time");

	private GraphRequest requestBuilder;

	public NotesLoader(String userId, String noteId, EventReceiver listener) {
		super(userId, noteId, listener);
	}

	public NotesLoader(EventReceiver listener) {
		super(listener);
	}

	@Override
	protected void parseItem(org.json.JSONObject obj) throws Exception {
		String message = JsonUtils.optString(obj, "message");
		Note note = new Note(message);
		note.objectId = obj.getString("id");
		note.author = FacebookJsonParser.getFromUser(obj);
		note.name = JsonUtils.optString(obj, "subject");
		note.date = FacebookJsonParser.getUpdatedTime(obj);
		Track.me("Notes", "%s", note);
		items.add(note);
	}

	@Override
	protected JSONObject requestData() throws Exception {
		if (useObjectId) {
			Track.me("Notes", "Get note with id: %s", objectId);
			String fqlQuery = objectId;
			return requestBuilder.fetchJson(fqlQuery);
		} else {
			Track.me("Notes", "Get all notes for: %s", userId);
			// For example, userId "me" gives the path "me/notes".
			String fqlQuery = String.format("%s/notes", userId);
			return requestBuilder.fetchJson(fqlQuery);
		}
	}

	@Override
	protected void afterRequest() throws Exception {
		Track.me("Notes", "Total notes: %d", items.size());
	}

	@Override
	protected void beforeRequest() {
		requestBuilder = GraphRequest.getInstance();
		requestBuilder.setFields(FIELDS);
	}
}
