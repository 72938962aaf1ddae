/*
 * Marks a thread as read by loading its web messages page, building an ids[...] form key and
 * posting it with the user id to change_read_status.php. For a two-entry thread the key is the
 * thread_id scraped from the page JSON just before the matching participants array. For other
 * threads the key is "id." plus the object id. If no key is found, nothing is posted, and the
 * client is released in finally either way.
 */
package com.jalnetor.amigoconnect.facebook.messages.reply;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.http.FacebookClient;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;

/**
 * Помечает в Фейсбуке тред, как прочитанный
 * 
 */
public class ReadStatusMarker extends FacebookClient {

	/** Пометит тред, как прочитанный */
	public void markAsRead(MessageThread thread) throws Exception {
		try {
			// This must come first because findThreadId searches the responseBody this fetch
			// fills.
			fetch(buildThreadUrl(thread));

			String idsKey = buildIdsParam(thread);
			if (idsKey == null)
				return;
			addFormField(idsKey, "true");
			addFormField("__user", AccountManager.current.user.objectId);
			addFormField("__a", "1");
			fetchKeepForm(System.getProperty("amigoconnect.www.url", "http://www.facebook.com/") + "ajax/mercury/change_read_status.php");
		} finally {
			releaseClient();
		}
	}

	/**
	 * Example: a group thread with object id 55 gives "ids[id.55]", and a two-person thread gives
	 * "ids[<thread_id>]". Returns null when the thread id is not found.
	 */
	private String buildIdsParam(MessageThread thread) {
		StringBuilder rq = new StringBuilder("ids[");
		if (thread.entries.size() == 2) {
			String threadKey = findThreadId(thread);
			if (threadKey == null)
				return null;
			rq.append(threadKey);
		} else
			rq.append("id.").append(thread.objectId);

		rq.append("]");
		return rq.toString();
	}

	/**
	 * Tries the participants array in both orders, entry 0 first and then entry 1 first. If an
	 * array is found but no thread_id precedes it, this gives up at once instead of trying the
	 * other order.
	 */
	private String findThreadId(MessageThread thread) {
		// Стратегия:
		// 1) Поиск записи в Json, где-то в конце javascript
		// {"thread_type":"EXISTING_GROUP","thread_fbid":"...","thread_id":"thread_id...."}
		// 2) Не спасет, если в коде поменяют название свойства thread_id
		for (int i = 0; i < 2; i++) {
			String pattern = buildParticipantsParam(thread, i);
			int participantsIdx = responseBody.indexOf(pattern);
			if (participantsIdx == -1)
				continue;

			// Назад от "participants" ищем "thread_id":"...
			int threadIdStart = findThreadIdStart(participantsIdx);
			if (threadIdStart == -1)
				return null;
			// The closing quote is searched from five characters into the value, so a quote inside
			// its first five characters is not taken as the end.
			int threadIdEnd = responseBody.indexOf("\"", threadIdStart + 5);
			if (threadIdEnd == -1)
				continue;

			return responseBody.substring(threadIdStart, threadIdEnd);
		}
		return null;
	}

	/**
	 * Scans backward from ten characters before the participants text and compares each position
	 * with the 13-character marker. It returns the index just past the nearest preceding match,
	 * which is where the value starts, or -1. For example, a marker at 40 gives 53.
	 */
	private int findThreadIdStart(final int participantsIdx) {
		String THREADID = "\"thread_id\":\"";
		int THREADIDLEN = THREADID.length();
		for (int i = participantsIdx - 10; i > -1; i--) {
			boolean found = true;
			for (int j = i; j < i + THREADIDLEN; j++)
				if (responseBody.charAt(j) != THREADID.charAt(j - i)) {
					found = false;
					break;
				}
			if (found)
				return i + THREADIDLEN;
		}
		return -1;
	}

	/**
	 * Builds the exact text with no spaces. With entry ids A and B, meIdx 0 gives
	 * "participants":["fbid:A","fbid:B"] and meIdx 1 gives "participants":["fbid:B","fbid:A"].
	 */
	private String buildParticipantsParam(MessageThread thread, int meIdx) {
		StringBuilder participants = new StringBuilder("\"participants\":");
		// "[\"fbid:<id>\",\"fbid:<id>\"]"
		participants.append("[\"fbid:");
		String meId = thread.entries.get(meIdx).message.objectId;
		participants.append(meId).append("\",");

		participants.append("\"fbid:");
		String otherId = thread.entries.get(1 - meIdx).message.objectId;
		participants.append(otherId).append("\"]");
		return participants.toString();
	}

	private String buildThreadUrl(MessageThread thread) {
		StringBuilder url = new StringBuilder(wwwUrl);
		url.append("messages/");
		if (thread.entries.size() == 2) {
			String otherUserId;
			if (AccountManager.isCurrentUser(thread.entries.get(0).message))
				otherUserId = thread.entries.get(1).message.objectId;
			else
				otherUserId = thread.entries.get(0).message.objectId;
			url.append(otherUserId);
		} else
			url.append("conversation-id.").append(thread.objectId);
		return url.toString();
	}
}
