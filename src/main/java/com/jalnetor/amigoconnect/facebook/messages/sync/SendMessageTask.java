package com.jalnetor.amigoconnect.facebook.messages.sync;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadEvent;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.reply.MessageReplier;
import com.jalnetor.amigoconnect.facebook.messages.chat.ChatManager;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.CollectionUtils;

public class SendMessageTask extends SafeTask {

	public boolean persist = false;
	private ChatMessage message;

	public SendMessageTask(ChatMessage message, EventReceiver receiver) {
		super(receiver);
		this.message = message;
	}

	public ChatMessage getMessage() {
		return message;
	}

	@Override
	protected void execute() throws Exception {
		message.date = DateUtils.now();
		message.save();

		ApiErrorHandler errorHandler = Injector.get(ApiErrorHandler.class);
		// When offline nothing is sent and no error is set, but the message still gets the final
		// save and event.
		if (!errorHandler.isOffline()) {
			try {
				ChatManager chat = Injector.get(ChatManager.class);

				boolean handled = chat.sendMessage(message);
				if (!handled) {
					new MessageReplier().handle(message);
				}
				// The loop runs with i from 1 to 14, so it makes at most 14 syncs, each followed
				// by a 350 ms pause: about 4.9 seconds of sleep in all.
				for (int i = 1; i < 15; i++) {
					Track.me("Messages", "Get sended message... Retry %d", i);

					if (isDelivered()) {
						// Message is present on server.
						return;
					}
					// isDelivered stores the exception of a failed sync, which ends the retries
					// early.
					if (exception != null) {
						break;
					}
					Lists.sleep(350);
				}

				// All tries ran without finding the text, so the task fails with a send-error
				// message.
				if (exception == null) {
					String error = ResourceHelper.getString(R.string.error_send_message);
					exception = new ApiException(error);
				}
			} catch (Exception e) {
				exception = e;
			}
		}

		message.status = 2;
		message.save();
		if (persist) {
			MessageThread thread = message.getThread();
			thread.body = message.text;
			Database2.conversations.getMessageStore().getSorter().saveThread(thread);
		}

		ThreadEvent event = new ThreadEvent(message);
		event.post();
	}

	// Heavy operation: synchronizes the whole thread.
	private boolean isDelivered() {
		// Scans the synced messages from newest back for status 0 with equal text. A missing or
		// empty list counts as not delivered.
		ThreadSyncTask sync = new ThreadSyncTask(message.getThread(), false, null);
		sync.runSafely();
		if (sync.isSuccess()) {
			MessageThread thread = sync.getThread();
			if (CollectionUtils.areAllEmpty(thread.pendingMessages)) {
				return false;
			}
			for (int i = thread.pendingMessages.size() - 1; i > -1; i--) {
				ChatMessage m = thread.pendingMessages.get(i);
				if (m.status == 0) {
					if (message.text.equals(m.text)) {
						return true;
					}
				}
			}
		} else {
			exception = sync.exception;
		}
		return false;
	}

	@Override
	public String toString() {
		MessageThread thread = message.getThread();
		return String.format("Fid: %s. %s", thread.objectId, super.toString());
	}

}
