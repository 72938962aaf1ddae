package com.jalnetor.amigoconnect.facebook.messages.sync;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.reply.MessageReplier;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ResourceHelper;

import java.util.List;

public class CreateThreadTask extends SafeTask {

	/**
	 * Set only once a matching thread is found; otherwise it stays null.
	 */
	private String threadId;
	private String text;
	private List<FacebookUser> recipients;

	public CreateThreadTask(String text, List<FacebookUser> recipients, EventReceiver receiver) {
		super(receiver);
		this.text = text;
		this.recipients = recipients;
	}

	public String getThreadId() {
		return threadId;
	}

	@Override
	protected void execute() throws Exception {
		ThreadsLoadTask before = loadThreads();
		// loadThreads copied the load's exception here, so a failed first load ends the task
		// before anything is sent.
		if (!isSuccess()) {
			return;
		}

		MessageReplier replier = new MessageReplier();

		ChatMessage message = buildMessage();
		// The list given to the constructor gains the sender, so the people check in
		// hasSameRecipients counts the sender too.
		recipients.add(message.sender);
		// The new thread's people include the sender, as loaded threads do.
		message.getThread().entries.add(new MessageSlot(message.sender, -1));

		if (replier.handle(message)) {
			List<MessageThread> existingThreads = before.getItems();

			// The second load starts from the first one's threads, so a thread that appears only
			// now counts as new to the list.
			ThreadsLoadTask task = new ThreadsLoadTask(existingThreads, null, false);
			task.runSafely();

			exception = task.exception;
			if (!isSuccess()) {
				return;
			}

			List<MessageThread> current = task.getItems();
			threadId = findThreadId(current);
			if (threadId != null) {
				return;
			}
		}

		// Reached when the replier did not handle the message or no thread matched.
		String error = ResourceHelper.getString(R.string.error_send_message);
		exception = new ApiException(error);
	}

	private ThreadsLoadTask loadThreads() {
		ThreadsLoadTask task = new ThreadsLoadTask(null, null, false);
		task.runSafely();

		exception = task.exception;
		return task;
	}

	/**
	 * Returns the id of the first thread with the same people whose messages hold the sent text,
	 * checking loaded messages from the last one back.
	 */
	private String findThreadId(List<MessageThread> threads) {
		for (MessageThread found : filterByRecipients(threads, recipients)) {
			// A thread new to the list comes without its messages: its snippet is the last one.
			if (found.pendingMessages == null) {
				if (text.equals(found.body))
					return found.objectId;
				continue;
			}
			for (int i = found.pendingMessages.size() - 1; i > -1; i--) {
				ChatMessage message = found.pendingMessages.get(i);
				if (text.equals(message.text)) {
					return found.objectId;
				}
			}
		}

		return null;
	}

	private List<MessageThread> filterByRecipients(List<MessageThread> items, List<FacebookUser> recipients) {
		List<MessageThread> filtered = Lists.newList();

		for (MessageThread thread : items)
			if (hasSameRecipients(thread, recipients)) {
				filtered.add(thread);
			}

		return filtered;
	}

	private boolean hasSameRecipients(MessageThread thread, List<FacebookUser> users) {
		// A thread with three entries can match only three users. After that, each entry must be
		// found among the users by object id.
		boolean sizeDiffers = thread.entries.size() != users.size();
		if (sizeDiffers) {
			return false;
		}

		for (MessageSlot entry : thread.entries)
			if (FacebookListUtils.findByObjectId(users, entry.message.objectId) == null) {
				return false;
			}

		return true;
	}

	private ChatMessage buildMessage() {
		MessageThread thread = new MessageThread();

		thread.entries = Lists.newList();
		for (FacebookUser user : recipients) {
			MessageSlot entry = new MessageSlot(user, -1);
			thread.entries.add(entry);
		}

		ChatMessage message = ChatMessage.create(thread, text);

		return message;
	}

	@Override
	public String toString() {
		return String.format("Message: %d. Users: %d. Result: %s. %s", //
				text.length(), recipients.size(), threadId, super.toString());
	}

}
