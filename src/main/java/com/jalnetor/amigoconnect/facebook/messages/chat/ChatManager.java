/*
 * Runs an XMPP chat client on a single background thread that serves a priority queue of actions:
 * send, stop, connect and disconnect. Public methods queue markers, and chatLoop handles them in
 * order while sendMessage blocks its caller on a latch until its send has been tried. A failed
 * connect is retried through ReconnectTask after 60 seconds, up to a limit. Incoming message
 * packets start a sync of the stored conversations. The listener classes hold this manager and
 * reach its package-visible fields.
 */
package com.jalnetor.amigoconnect.facebook.messages.chat;

import com.auth.session.Session;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.app.sync.SyncScheduler;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.messages.InboxActivity;
import com.jalnetor.amigoconnect.facebook.messages.MessagesActivity;
import com.jalnetor.amigoconnect.facebook.messages.NewMessageActivity;
import com.jalnetor.amigoconnect.facebook.messages.SenderActivity;
import com.jalnetor.amigoconnect.facebook.messages.events.ConnectionState;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.model.SyncMarker;
import com.jalnetor.amigoconnect.facebook.messages.sync.ThreadsLoadTask;
import com.jalnetor.amigoconnect.facebook.sync.event.ErrorReportEvent;
import com.jalnetor.amigoconnect.preferences.AppPreferences;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.network.ConnectivityMonitor;
import com.jalnetor.commons.threading.Threads;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.text.StringUtils;
import com.elmelia.events.SubscriptionOwner;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;

public class ChatManager {
	private static String unavailableText = "Your account is temporarily unavailable";
	private static String chatHost = "chat.facebook.com";
	/**
	 * Built by configureConnection and set to null by resetConnection; the listener classes also
	 * call disconnect on it.
	 */
	protected XMPPConnection connection;
	/**
	 * Failed connects since the last success or close; onConnectFailed stops retrying at 5, and
	 * closeConnection resets it.
	 */
	int connectAttempts;
	/**
	 * Counted down by sendViaChat or resetConnection to wake the caller blocked in sendMessage.
	 */
	private CountDownLatch latch;
	/**
	 * Action codes kept in a marker's count; MessageComparator sorts them ascending, so queued
	 * sends come first, then stop, connect and disconnect.
	 */
	private final int actionSend = 1;
	private final int actionStop = 2;
	private final int actionConnect = 3;
	private final int actionDisconnect = 4;
	private boolean started = false;
	/**
	 * True while a ReconnectTask is pending; openConnection uses it to skip a retry that was
	 * scheduled before a disconnect.
	 */
	private boolean reconnecting = false;
	private BlockingQueue<SyncMarker> queue = new PriorityBlockingQueue<SyncMarker>(50, new MessageComparator());
	private SubscriptionOwner lock = new SubscriptionOwner();
	private final ApiErrorHandler settings = Injector.get(ApiErrorHandler.class);
	/**
	 * Cleared once the connection and packet listeners are added to the current connection, so
	 * repeated connects add no duplicates; configureConnection sets it again for a new connection.
	 */
	private boolean listenersPending = true;
	private ConnectionListener connectionListener;
	private RosterListener rosterListener;
	private PacketListener packetListener;
	private PacketFilter packetFilter;

	public ChatManager() {
		connectionListener = new ConnectionStateListener(this);
		rosterListener = new RosterChangeListener(this);
		packetListener = new MessagePacketListener(this);
		packetFilter = new MessageFilter(this);
		Injector.get(ConnectivityMonitor.class).register(lock, new ConnectionCallbacks(this));
	}

	private synchronized boolean startChatThread() {
		if (started) {
			return false;
		}

		started = true;
		Threads.start(new ChatLoopRunnable(this));

		return true;
	}

	/**
	 * Blocks until the chat thread has tried the send, and returns false without queueing when not
	 * connected or when the thread has no single peer. The marker starts with count 1, and
	 * sendViaChat sets it to -1 once the packet goes to Smack, so any other count means sent. The
	 * monitor stays held while waiting, so connect and the other synchronized calls wait too.
	 */
	public synchronized boolean sendMessage(ChatMessage message) {
		boolean sucess = false;

		if (connection != null && connection.isConnected()) {
			MessageThread thread = message.getThread();

			// get peerId
			String peerId = findPeerJid(thread);
			if (peerId != null) {
				SyncMarker action = new SyncMarker(peerId, message.text);
				action.count = 1;

				latch = newLatch();
				queue.add(action);
				Lists.await(latch);

				sucess = action.count != 1;
			}
		}

		return sucess;
	}

	/**
	 * Clears reconnecting so this connect is not dropped by the pending-retry check in
	 * openConnection.
	 */
	public synchronized void connect() {
		startChatThread();
		reconnecting = false;
		enqueueAction(actionConnect);
	}

	public synchronized void disconnect() {
		if (started)
			enqueueAction(actionDisconnect);
	}

	public synchronized void stop() {
		if (started) {
			enqueueAction(actionStop);
		}
	}

	public synchronized boolean isReconnecting() {
		return reconnecting || connectAttempts != 0;
	}

	/**
	 * Body of the chat thread: it builds a fresh connection, connects at once only if chat should
	 * stay connected, then serves actions until a stop. An exception from one action is reported
	 * and the loop goes on.
	 */
	protected void chatLoop() {
		Track.me("Chat", "Start chat thread");

		// init connection
		configureConnection();

		if (isChatEnabled()) {
			openConnection();
		}

		for (;;) {
			try {
				SyncMarker action = queue.take();
				handleAction(action);
				if (action.count == actionStop) {
					break;
				}
			} catch (Exception e) {
				ErrorReportEvent.report(e, this);
			}
		}

		Track.me("Chat", "Finish chat thread");
	}

	public boolean isChatEnabled() {
		return Injector.get(AppPreferences.class).isStayChatConnection();
	}

	private void handleAction(SyncMarker action) {
		String tag = actionName(action.count);
		Track.me("Chat", "Get message: %s", tag);

		switch (action.count) {
		case actionSend:
			sendViaChat(action);
			break;
		case actionStop:
			resetConnection();
			break;
		case actionConnect:
			openConnection();
			break;
		case actionDisconnect:
			closeConnection();
			break;
		default:
			throw new RuntimeException();
		}
	}

	/**
	 * Connects if needed, finds the recipient in the roster and sets count to -1 once the packet
	 * is sent. Failures are reported and leave count at 1; the latch is counted down either way,
	 * so sendMessage wakes.
	 */
	private void sendViaChat(SyncMarker action) {
		Track.me("Chat", "Try send message by chat api: %s", action.label);

		try {
			if (!connection.isConnected()) {
				openConnection();
			}

			if (connection.isConnected()) {

				String sender = findRosterJid(action.label);
				Track.me("Chat", "Chat sender: %s", sender);

				if (sender != null) {

					Message message = new Message();
					message.setBody(action.value);
					message.setTo(sender);

					Track.me("Chat", "Send message: [%d]", message.getBody().length());
					connection.sendPacket(message);

					action.count = -1;
				}
			}
		} catch (Exception e) {
			ErrorReportEvent.report(e, this);
		}

		latch.countDown();
	}

	private void resetConnection() {
		closeConnection();
		connection = null;

		if (latch != null) {
			latch.countDown();
		}

		synchronized (this) {
			// Lets a later connect() start a new chat thread; actions queued while STOP was
			// pending are served by a new thread started here.
			started = false;
			// Example: a connect queued while the stop was handled finds started false and the
			// queue not empty, so a new thread is started to serve it.
			if (!queue.isEmpty()) {
				startChatThread();
			}
		}
	}

	private void closeConnection() {
		if (connection != null && connection.isConnected()) {
			Track.me("Chat", "Disconnect from %s", connection.getHost());
			connection.disconnect();
		}
		connectAttempts = 0;
	}

	/**
	 * Returns quietly when offline or with no connection, and only posts a connected state if
	 * already logged in. Success needs both a login and a roster. A login or roster step that
	 * fails without throwing drops the connection with no retry. XMPPException and
	 * IllegalStateException go to onConnectFailed; other exceptions are only reported.
	 */
	private void openConnection() {
		try {

			if (settings.isOffline()) {
				return;
			}

			if (connection == null) {
				return;
			}

			// A connect from a ReconnectTask that slept through a disconnect finds attempts reset
			// to 0 while reconnecting is still true, and is skipped here.
			if (reconnecting && connectAttempts == 0) {
				reconnecting = false;
				return;
			}

			if (connection.isConnected() && connection.isAuthenticated()) {
				new ConnectionState(true).post();
				return;
			}

			Track.me("Chat", "Connect to: %s", connection.getHost());

			if (!connection.isConnected()) {
				connection.connect();
			}

			if (listenersPending) {
				connection.addConnectionListener(connectionListener);
				connection.addPacketListener(packetListener, packetFilter);
				listenersPending = false;
			}

			if (!connection.isAuthenticated()) {
				Session session = Injector.get(Session.class);
				Track.me("Chat", "Connection: %s. Token: %d", session.getLogin(),
						StringUtils.lengthOf(session.getAccessToken()));
				try {
					// A NullPointerException from login is swallowed; the isAuthenticated check
					// below decides the outcome.
					connection.login(session.getLogin(), session.getAccessToken(), "Jalnetor Solutions");
				} catch (NullPointerException e) {
					// ignore
				}
			}

			if (connection.isAuthenticated()) {
				connectAttempts = 0;

				// set roster listener
				try {
					Roster roster = connection.getRoster();
					if (roster != null) {
						Track.me("Chat", "Connect to %s success", connection.getHost());
						roster.addRosterListener(rosterListener);
						reconnecting = false;
						connectAttempts = 0;
						new ConnectionState(true).post();
						return;
					}
				} catch (NullPointerException e) {
					// ignore
				}
			}

			Track.me("Chat", "Connect to %s failed", connection.getHost());
			connection.disconnect();
		} catch (XMPPException e) {
			Track.it(e);
			onConnectFailed();
		} catch (IllegalStateException e) {
			Track.it(e);
			onConnectFailed();
		} catch (Exception e) {
			ErrorReportEvent.report(e, this);
		}
	}

	/**
	 * Trace: the first failure takes attempts from 0 to 1 and starts a ReconnectTask, and each
	 * later failure adds one. The failure seen at 5 closes the connection, which resets attempts
	 * to 0, and stops retrying, so six tries fail in all.
	 */
	private void onConnectFailed() {
		new ConnectionState(false).post();

		if (connectAttempts == 5) {
			Track.me("Chat", "Reached max connect count (%d). Disconnect...", connectAttempts);
			closeConnection();
			reconnecting = false;
		} else {
			connectAttempts++;
			reconnecting = true;
			Threads.start(new ReconnectTask(this));
		}
	}

	/**
	 * Packets without a body are ignored, as is a notice from the chat host containing the
	 * unavailable text; any other message starts a conversations sync.
	 */
	void receiveMessage(Message message) {
		String body = message.getBody();
		String from = message.getFrom();

		if (Track.isEnabled("Chat")) {
			StringBuilder tag = new StringBuilder();
			if (body == null) {
				tag.append("Notify type message from ").append(from);
			} else {
				tag.append("New message: ").append(body).append(". From: ").append(from).append(" Type: ")
						.append(message.getType());
			}
			Track.me("Chat", "Receive message packet: %s", tag.toString());
		}

		if (body == null) {
			return;
		}

		boolean isSystem = Lists.isEqual(from, chatHost);
		if (isSystem && body.contains(unavailableText)) {
			return;
		}

		syncAfterMessage();
	}

	/**
	 * Skipped while AlbumState.token is null; otherwise schedules a load of all stored
	 * conversations.
	 */
	protected void syncAfterMessage() {
		if (AlbumState.token == null) {
			return;
		}

		Track.me("Chat", "Start sync threads after receive chat message");

		List<MessageThread> threads = Database2.conversations.findAll();
		ThreadsLoadTask task = new ThreadsLoadTask(threads, null, false);
		SyncScheduler.schedule(task);
	}

	/**
	 * Only two-entry threads have a peer: the objectId of the entry that is not the current user.
	 * Any other size gives null, so sendMessage returns false.
	 */
	private String findPeerJid(MessageThread thread) {
		List<MessageSlot> slots = thread.entries;

		if (slots.size() != 2) {
			return null;
		}

		if (AlbumState.isCurrentUser(slots.get(0).message)) {
			return slots.get(1).message.objectId;
		} else {
			return slots.get(0).message.objectId;
		}
	}

	/**
	 * Matches a roster JID that starts with the id and "@", with or without a leading "-". For id
	 * 42, "42@host" and "-42@host" match, but "421@host" does not. An unavailable match, or no
	 * match, falls back to the "-" form on the chat host.
	 */
	private String findRosterJid(String fuid) {
		Roster roster = connection.getRoster();

		for (RosterEntry entry : roster.getEntries()) {
			String peerJid = entry.getUser();

			// a leading "-" marks a jid by user id
			if (Strings.isNullOrEmpty(peerJid) || !peerJid.startsWith(fuid + "@", peerJid.startsWith("-") ? 1 : 0)) {
				continue;
			}

			Presence presence = roster.getPresence(peerJid);
			if (presence.getType() == Presence.Type.unavailable) {
				break;
			}

			return peerJid;
		}

		// direct user by its id
		String peerJid = String.format("-%s@chat.facebook.com", fuid);
		Track.me("Chat", "User don't online. Try as fid: %s", peerJid);
		return peerJid;
	}

	void enqueueAction(int type) {
		SyncMarker action = new SyncMarker(type);
		queue.add(action);
	}

	private String actionName(int type) {
		String tag;
		switch (type) {
		case actionSend:
			tag = "SEND";
			break;
		case actionStop:
			tag = "STOP";
			break;
		case actionConnect:
			tag = "CONNECT";
			break;
		case actionDisconnect:
			tag = "DISCONNECT";
			break;
		default:
			tag = "UNKNOWN";
			break;
		}
		return tag;
	}

	/**
	 * Host and port come from system properties, defaulting to the chat host and port 5222. A
	 * custom SASL mechanism is registered at priority 0.
	 */
	private void configureConnection() {
		ConnectionConfiguration configuration = new ConnectionConfiguration(
				System.getProperty("amigoconnect.chat.host", "chat.facebook.com"), Integer.getInteger("amigoconnect.chat.port", 5222));

		SASLAuthentication.registerSASLMechanism("X-FACEBOOK-PLATFORM", FacebookPlatformMechanism.class);
		SASLAuthentication.supportSASLMechanism("X-FACEBOOK-PLATFORM", 0);

		configuration.setSASLAuthenticationEnabled(true);
		configuration.setReconnectionAllowed(true);

		// create connection
		connection = new XMPPConnection(configuration);
		listenersPending = true;
	}

	private CountDownLatch newLatch() {
		return new CountDownLatch(1);
	}

	/**
	 * Reconnects only when an activity is current and either chat should stay connected or that
	 * activity is one of the message screens.
	 */
	final void onConnectionRestored() {
		ActivityWithProgress current = ActivityWithProgress.current;
		if (current == null) {
			return;
		}

		boolean isNeedChat = isChatEnabled() || current instanceof InboxActivity
				|| current instanceof MessagesActivity || current instanceof SenderActivity
				|| current instanceof NewMessageActivity;
		if (!isNeedChat) {
			return;
		}

		Track.me("Chat", "Connection restored. Try reconnect");
		connect();
	}

}
