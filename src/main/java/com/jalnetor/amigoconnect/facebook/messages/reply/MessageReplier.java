/*
 * Sends a chat message's text as a reply through the mobile messages send form. When the thread
 * has an object id but no tid, handle first loads the web messages page and finds the bigPipe
 * pagelet script whose JSON holds the threads list. It parses that list, saves it to the
 * conversation table and uses the thread with the same object id as the target. The inherited
 * client carries state between steps: responseBody comes from the last fetch, and form fields pile
 * up until fetchKeepForm posts them.
 */
package com.jalnetor.amigoconnect.facebook.messages.reply;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.http.FacebookClient;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.threadsync.ThreadListParser;
import com.jalnetor.amigoconnect.facebook.helpers.AccountUtils;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReplier extends FacebookClient {

	/**
	 * Text that opens a non-empty threads array in the page; its position decides which pagelet
	 * script gets parsed.
	 */
	private final String threadsMarker;

	/**
	 * Together with pageletCloseMarker, brackets the JSON argument passed to each pagelet call in
	 * the page.
	 */
	private final String pageletOpenMarker;

	private final String pageletCloseMarker;

	protected List<String> threadIds;

	protected int attempts;

	public MessageReplier() {
		threadsMarker = "\"threads\":[{";
		pageletOpenMarker = "<script>bigPipe.onPageletArrive(";
		pageletCloseMarker = ")</script>";
	}

	/**
	 * Returns true only when the send request succeeds, and false when any lookup step finds
	 * nothing. The finally block releases the client on every path, exceptions included.
	 */
	public boolean handle(ChatMessage message) throws Exception {
		try {
			MessageThread reply = message.getThread();
			// A new conversation (no thread id yet) has nothing to look up: it goes to its people.
			if (!Strings.isEmpty(reply.tid) || reply.objectId == null)
				return sendMessage(reply, message);

			// Нужно как-то узнать tid диалога
			loadThread(reply);
			if (!isSuccess())
				return false;

			// Only the first occurrence counts, and its index is used to pick the pagelet that
			// encloses it.
			int threadsIndex = responseBody.indexOf(threadsMarker);
			if (threadsIndex == -1)
				return false;

			JSONObject json = extractPageletJson(responseBody, threadsIndex);
			if (json == null)
				return false;

			List<MessageThread> threads = new ThreadListParser().parseThreads(json);
			if (CollectionUtils.areAllEmpty(threads))
				return false;

			// Every parsed thread is saved before matching, so the table is updated even when no
			// target is found.
			Database2.ConversationTable.saveAll(threads);
			// The matched thread carries the tid that sendMessage puts in the read URL and the
			// tids field.
			MessageThread target = (MessageThread) FacebookListUtils.findByObjectId(threads, reply.objectId);
			if (target == null)
				return false;
			Track.me("Messages", "Target thread: %s", target);
			return sendMessage(target, message);
		} finally {
			releaseClient();
		}
	}

	/**
	 * Walks the pagelet scripts in page order and returns the first one whose JSON span strictly
	 * contains threadsIndex, or null when the markers run out. The open marker is 32 characters
	 * long. With an opening at 100, the JSON starts at 132; if the close is at 500 and
	 * threadsIndex is 300, the text from 132 to 500 is parsed. If threadsIndex is 600, the search
	 * resumes at 510, past the 10-character close marker.
	 */
	private org.json.JSONObject extractPageletJson(String text, int threadsIndex) throws JSONException {
		int searchFrom = 0;
		while (true) {
			int openPageletIndex = text.indexOf(pageletOpenMarker, searchFrom);
			if (openPageletIndex == -1)
				return null;

			int jsonStart = openPageletIndex + pageletOpenMarker.length();
			int jsonLast = text.indexOf(pageletCloseMarker, jsonStart);
			if (jsonLast == -1)
				return null;

			if (jsonStart < threadsIndex && threadsIndex < jsonLast) {
				String json = text.substring(jsonStart, jsonLast);
				// Throws JSONException if the bracketed text is not a JSON object.
				return new org.json.JSONObject(json);
			}
			searchFrom = jsonLast + pageletCloseMarker.length();
		}
	}

	/**
	 * Builds the messages URL from the other user's id for a two-entry thread, or from
	 * conversation-id.objectId otherwise, and leaves the page in responseBody.
	 */
	private void loadThread(MessageThread reply) throws Exception {
		StringBuilder url = new StringBuilder(wwwUrl);
		url.append("messages").append("/");
		List<MessageSlot> entries = reply.entries;
		if (entries.size() == 2)
			url.append(getOtherUserId(entries));
		else
			url.append("conversation-id.").append(reply.objectId);
		fetch(url.toString());
	}

	private boolean sendMessage(MessageThread reply, ChatMessage message) throws Exception {
		String url0 = String.format("%s%s/read/?tid=%s", mobileUrl, "messages", reply.tid);
		// A HEAD request to the thread's read URL goes out before the send post.
		fetchHead(url0);

		String url = String.format("%smessages/send/?refid=12", mobileUrl);

		addFormFieldUtf8("body", message.text);
		// FIXME Если несколько диалогов на одного человека?
		addFormField("tids", reply.tid);
		addFormField("mode", "2");
		addFormField("send", "Reply");
		addFormField("__user", AccountManager.current.user.objectId);
		addFormField("gigaboxx_reply", "");
		addFormField("m_sess", "");
		addFormField("__ajax__", "true");

		// Two-person threads also name the recipient in an ids[<id>] field.
		if (reply.entries.size() == 2) {
			String otherUserId = getOtherUserId(reply.entries);
			addFormField(String.format("ids[%s]", otherUserId), otherUserId);
		}

		try {
			// The default user agent is set only for this post and is cleared in finally even if
			// the fetch throws.
			useDefaultUserAgent();
			fetchKeepForm(url);
		} finally {
			clearUserAgent();
		}
		return isSuccess();
	}

	/**
	 * Needs at least two entries. If the first entry's message belongs to the current account, the
	 * second entry's id is returned; otherwise the first entry's. So both [me, X] and [X, me] give
	 * X.
	 */
	private String getOtherUserId(List<MessageSlot> entries) {
		MessageSlot from = entries.get(0);
		if (AccountUtils.isSameAccount(from.message, AccountManager.current.user))
			return entries.get(1).message.objectId;
		return from.message.objectId;
	}
}
