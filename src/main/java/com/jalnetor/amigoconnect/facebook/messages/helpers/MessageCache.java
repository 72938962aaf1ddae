/*
 * Caches message text on disk under a messages folder of app storage, one subfolder per thread id
 * and one file per message id. The thread's body is stored in a file named after the thread id.
 * Writes go through writeFile and reads through readMessage, and both resolve paths with fileFor.
 * Failures are passed to Track.it rather than thrown.
 */
package com.jalnetor.amigoconnect.facebook.messages.helpers;

import com.jalnetor.amigoconnect.database.AppStorage;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.files.FileDeleter;

import java.io.File;
import java.util.Collection;
import java.util.List;

public class MessageCache {
	private File cacheDir;

	public MessageCache() {
		cacheDir = defaultDirectory();
	}

	public void saveThread(MessageThread thread) {
		saveMessages(thread.pendingMessages, thread.objectId);
	}

	/**
	 * Despite the name, this loads each message's text from its cached file, overwriting whatever
	 * text it held.
	 */
	public void saveMessages(List<ChatMessage> pendingMessages, String objectId) {
		for (ChatMessage message : pendingMessages)
			message.text = readMessage(message.objectId, objectId);
	}

	public void writeThread(MessageThread thread) {
		for (ChatMessage message : thread.pendingMessages)
			writeFile(message.objectId, thread.objectId, message.text);

		writeSnippet(thread);
	}

	public void clearThread(String threadId) {
		Lists.deleteRecursive(threadDirectory(threadId));
	}

	public void resetCache() {
		// Unlike clear, this recreates the emptied root folder.
		Lists.deleteRecursive(cacheDir);
		cacheDir.mkdirs();
	}

	public void removeMessages(Collection<String> ids, String threadId) {
		for (String id : ids)
			removeMessage(id, threadId);
	}

	public void removeMessage(String id, String threadId) {
		File file = fileFor(id, threadId);
		try {
			if (file.exists())
				file.delete();
		} catch (Exception e) {
			Track.it(e);
		}
	}

	public String readMessage(String id, String threadId) {
		try {
			File file = fileFor(id, threadId);
			if (file.exists())
				return FileDeleter.readText(file);
		} catch (Exception e) {
			Track.it(e);
		}

		// Returned both when the file is absent and when reading throws.
		return "Missing element. Refresh data";
	}

	public void writeSnippet(MessageThread thread) {
		// The null id makes fileFor use the thread id as the file name.
		writeFile(null, thread.objectId, thread.body);
	}

	public void writeFile(String id, String threadId, String text) {
		try {
			FileDeleter.writeText(text, fileFor(id, threadId));
		} catch (Exception e) {
			Track.it(e);
		}
	}

	public void clear() {
		Lists.deleteRecursive(cacheDir);
	}

	public static File defaultDirectory() {
		File dir = AppStorage.getDirectory(null);
		File messagesDir = new File(dir, "/messages");
		messagesDir.mkdirs();
		return messagesDir;
	}

	/**
	 * For example, id m1 in thread t9 maps to messages/t9/m1, while a null or empty id maps to
	 * messages/t9/t9.
	 */
	private File fileFor(String id, String threadId) {
		File dir = threadDirectory(threadId);
		// Without a message id the file holds the thread's own text.
		if (StringUtils.isNullOrEmpty(id))
			id = threadId;

		File file = new File(dir, id);
		return file;
	}

	private File threadDirectory(String threadId) {
		File file = new File(cacheDir, threadId);
		// This creates the thread folder on every lookup, even reads and deletes, so later writes
		// always have a parent folder.
		file.mkdirs();
		return file;
	}
}
