package com.jalnetor.amigoconnect.facebook.activity.start.unseen;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.event.updates.EventList;
import com.jalnetor.amigoconnect.facebook.event.updates.ReadEvent;
import com.jalnetor.amigoconnect.facebook.event.updates.TypedEventList;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.group.list.BaseGroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.list.SingleGroupAdapter;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.messages.MessagesActivity;
import com.jalnetor.amigoconnect.facebook.messages.events.ThreadListBase;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListEvent;
import com.jalnetor.amigoconnect.facebook.photos.events.AlbumListForUserEvent;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.event.ItemsEvent;
import com.jalnetor.amigoconnect.facebook.sync.event.UnreadCountEvent;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.ResourceHelper;
import com.google.android.apps.iosched.ui.DashboardFragment;

import java.util.Collection;
import java.util.List;

/**
 * Keeps the latest counts per category in a static array indexed by the constants below. It
 * mirrors them onto the dashboard and passes non-bulk changes to ActivityNotifier.
 */
public class UnseenNotifier {

	/**
	 * Indices into counts and TITLES. COUNT must equal the number of categories and the length of
	 * ids in the static block.
	 */
	public static final int THREADS = 0;
	public static final int PHOTOS = 1;
	public static final int FRIENDS = 2;
	public static final int GROUPS = 3;
	public static final int EVENTS = 4;
	public static final int WALL = 5;
	public static final int COUNT = 6;

	public static final String[] TITLES;

	static UnseenNotifier instance;
	static {
		// The order must match the index constants, since TITLES[i] labels category i in the
		// notification.
		int[] ids = { R.string.title_threads, R.string.photos, R.string.friends, R.string.groups,
				R.string.events, R.string.title_wall };

		TITLES = new String[ids.length];

		for (int i = 0; i < TITLES.length; i++) {
			TITLES[i] = ResourceHelper.getString(ids[i]);
		}

		instance = new UnseenNotifier();
		// counts is assigned here, before its declaration. That declaration has no initializer, so
		// it keeps this array; adding one would replace it after this block runs.
		counts = new UnseenCounts[COUNT];
		// The listener calls instance.update, so instance is created before the listener is
		// registered.
		AccountManager.dispatcher.addListener(new NotifierListener());
	}

	private static UnseenCounts[] counts;

	DashboardFragment dashboard;

	public static UnseenNotifier getInstance() {
		return instance;
	}

	public void setDashboard(DashboardFragment dashboard) {
		this.dashboard = dashboard;
	}

	/**
	 * Item events are counted by applyData. Otherwise only UnreadCountEvent is handled, and unseen
	 * collapses to 0 or 1: a count of 5 gives unread 5, unseen 1.
	 */
	public void update(EventBase event, boolean bulkUpdate) {
		if (!applyData(event, bulkUpdate)) {
			if (event instanceof UnreadCountEvent) {
				UnseenCounts counts = new UnseenCounts();
				UnreadCountEvent e = (UnreadCountEvent) event;
				counts.unread = e.count;
				counts.unseen = counts.unread > 0 ? 1 : 0;
				setCounts(e.type, counts);

				Injector.get(ActivityNotifier.class).update(counts, FRIENDS);
			}
		}
	}

	protected UnseenNotifier() {
	}

	/**
	 * A missing entry yields a fresh empty object that is not stored until setCounts.
	 */
	private UnseenCounts getCounts(int dataIndex) {
		UnseenCounts counts = UnseenNotifier.counts[dataIndex];
		if (counts == null) {
			counts = new UnseenCounts();
		}
		return counts;
	}

	/**
	 * Item collections are cast to List. Album lists for a single user are ignored, and any other
	 * ItemsEvent type throws.
	 */
	private void applyCollection(Collection<?> items, EventBase event, boolean bulkUpdate) {
		List<?> list = (List<?>) items;

		UnseenCounts counts;
		int dataIndex;
		if (event instanceof ThreadListBase) {
			counts = countMessages((List<MessageThread>) list);
			dataIndex = THREADS;
		}
		else if (event instanceof AlbumListEvent) {
			if (event instanceof AlbumListForUserEvent) {
				return;
			}

			counts = countPhotos((List<Photo>) list);
			dataIndex = PHOTOS;
		}
		else if (event instanceof BaseGroupAdapter) {
			dataIndex = GROUPS;
			counts = countGroups(event, (List<Group>) list);
		}
		else if (event instanceof EventList) {
			dataIndex = EVENTS;
			counts = countEvents(event, (List<Event>) list);
		}
		else {
			throw new RuntimeException();
		}

		publish(event, bulkUpdate, counts, dataIndex);
	}

	/**
	 * Counts are always stored and shown on the dashboard. Only non-bulk updates reach
	 * ActivityNotifier, so a startup load raises no notification.
	 */
	private void publish(EventBase event, boolean bulkUpdate, UnseenCounts counts, int dataIndex) {
		setCounts(dataIndex, counts);
		if (!bulkUpdate) {
			// events notify only from a TypedEventList
			if (dataIndex == EVENTS && !(event instanceof TypedEventList)) {
				return;
			}

			Injector.get(ActivityNotifier.class).update(counts, dataIndex);
		}
	}

	/**
	 * Returns false for null or non-item events, which lets update try UnreadCountEvent.
	 */
	private boolean applyData(EventBase event, boolean bulkUpdate) {
		boolean handled;
		if ((event != null) && (event instanceof ItemsEvent)) {
			ItemsEvent itemsEvent = (ItemsEvent) event;
			applyCollection(itemsEvent.getItems(), event, bulkUpdate);
			handled = true;
		}
		else {
			handled = false;
		}
		return handled;
	}

	/**
	 * Counts are stored first. The text update is deferred through runWhenAlive and is skipped
	 * while no dashboard or activity is attached.
	 */
	private void setCounts(int dataIndex, UnseenCounts counts) {
		UnseenNotifier.counts[dataIndex] = counts;
		if (dashboard != null) {
			ActivityWithProgress activity = ((ActivityWithProgress) dashboard.getActivity());
			if (activity != null) {
				activity.runWhenAlive(new DashboardTextUpdater(this, dataIndex, counts));
			}
		}
	}

	/**
	 * A plain event list recounts from scratch: pendingUpdates > 0 counts as unread,
	 * pendingInvites > 0 as unseen. A ReadEvent edits the stored counts instead. When justRead is
	 * set, the first item's id leaves unreadIds and unread never drops below 0.
	 */
	private UnseenCounts countEvents(EventBase event, List<Event> events) {
		UnseenCounts r;

		if (!(event instanceof ReadEvent)) {
			// recount unseen events
			r = new UnseenCounts();
			for (Event e : events) {
				if (e.pendingUpdates > 0) {
					r.unread++;
					r.unreadIds.add(e.objectId);
				}
				if (e.pendingInvites > 0) {
					r.unseen++;
					r.unseenIds.add(e.objectId);
				}
			}
		}
		else {
			ReadEvent readEvent = (ReadEvent) event;

			r = getCounts(EVENTS);
			if (readEvent.justRead) {
				r = getCounts(EVENTS);
				Event e = (Event) readEvent.getItems().get(0);
				if (r.unreadIds.contains(e.objectId)) {
					r.unreadIds.remove(e.objectId);
					r.unread = Math.max(0, r.unread - 1);
				}
			}
		}
		return r;
	}

	/**
	 * A full group list recounts: role > 0 counts as unread, count > 0 as unseen. A
	 * SingleGroupAdapter removes its first group from the stored unread set, so its list must not
	 * be empty.
	 */
	private UnseenCounts countGroups(EventBase event, List<Group> groups) {
		UnseenCounts r;

		if (!(event instanceof SingleGroupAdapter)) {
			r = new UnseenCounts();
			for (Group g : groups) {
				if (g.role > 0) {
					r.unread++;
					r.unreadIds.add(g.objectId);
				}
				if (g.count > 0) {
					r.unseenIds.add(g.objectId);
					r.unseen++;
				}
			}
		}
		else {
			r = getCounts(GROUPS);
			Group g = groups.get(0);
			if (r.unreadIds.contains(g.objectId)) {
				r.unreadIds.remove(g.objectId);
				r.unread = Math.max(0, r.unread - 1);
			}
		}
		return r;
	}

	/**
	 * flags > 0 counts a photo as unread, position > 0 as unseen.
	 */
	private UnseenCounts countPhotos(List<Photo> photos) {
		UnseenCounts r = new UnseenCounts();
		for (Photo p : photos) {
			if (p.flags > 0) {
				r.unread++;
				r.unreadIds.add(p.objectId);
			}
			if (p.position > 0) {
				r.unseenIds.add(p.objectId);
				r.unseen++;
			}
		}
		return r;
	}

	/**
	 * After counting, the thread open on an active messages screen is dropped from both sets.
	 * Three unseen threads including the open one give 2.
	 */
	private UnseenCounts countMessages(List<MessageThread> threads) {
		UnseenCounts r = new UnseenCounts();
		for (MessageThread t : threads) {
			if (t.unreadCount > 0) {
				r.unread++;
				r.unreadIds.add(t.objectId);
			}
			if (t.unseenCount > 0) {
				r.unseenIds.add(t.objectId);
				r.unseen++;
			}
		}
		ActivityWithProgress activity = ActivityWithProgress.current;
		if (activity != null && activity instanceof MessagesActivity) {
			MessagesActivity messagesActivity = (MessagesActivity) activity;
			if (messagesActivity.screenActive) {
				// messages screen is shown: no notifications for its thread
				MessageThread thread = messagesActivity.getThread();

				Track.me("Messages", "Messages screen active. Disable notifications for thread: %s", thread);

				if (thread != null) {
					String encodedId = thread.objectId;
					// remove returns true only for an id that was counted, so each counter drops
					// at most once.
					if (r.unseenIds.remove(encodedId)) {
						r.unseen--;
					}
					if (r.unreadIds.remove(encodedId)) {
						r.unread--;
					}
				}
			}
		}
		return r;
	}
}
