package com.jalnetor.amigoconnect.facebook.event.actions;

import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.commons.diagnostic.Track;

import com.jalnetor.yura.commons.files.FileDeleter;

import java.io.File;
import java.util.List;

/**
 * Keeps each event's description (held in Event.eventId) in a file events/<eid>.txt, beside the
 * event rows.
 */
public class EventFileStore {
	private final File directory;

	public EventFileStore() {
		directory = new File(AppStorage.getDirectory(null), "/events");
		directory.mkdirs();
	}

	/**
	 * An event without a file gets a null description.
	 */
	public void loadEventBodies(List<Event> events) {
		for (Event event : events)
			event.eventId = readText(fileFor(event.objectId));
	}

	public void saveEventBody(Event event) {
		try {
			File file = fileFor(event.objectId);
			if (event.eventId == null) {
				file.delete();
				return;
			}
			FileDeleter.writeText(event.eventId, file);
		} catch (Exception e) {
			Track.it(e);
		}
	}

	public void deleteEventFile(String objectId) {
		fileFor(objectId).delete();
	}

	public void clearAll() {
		File[] files = directory.listFiles();
		if (files != null)
			for (File file : files)
				file.delete();
	}

	private File fileFor(String objectId) {
		return new File(directory, objectId + ".txt");
	}

	private static String readText(File file) {
		try {
			return file.exists() ? FileDeleter.readText(file) : null;
		} catch (Exception e) {
			Track.it(e);
			return null;
		}
	}
}
