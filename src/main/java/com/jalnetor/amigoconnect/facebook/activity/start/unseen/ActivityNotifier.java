/*
 * Keeps one UnseenCounts slot for each unseen type, indexed by the UnseenNotifier type constants,
 * and mirrors the nonzero slots into a single notification. update replaces a slot when its unseen
 * data changes. onResumeActivity and onCreateActivity lower or reset slots as the user opens lists
 * or leaves single items. Each of these paths calls show only when something changed. show
 * rebuilds the whole text from every slot and falls back to clear once all unseen counts are zero.
 */
package com.jalnetor.amigoconnect.facebook.activity.start.unseen;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.event.activities.EventViewActivity;
import com.jalnetor.amigoconnect.facebook.event.activities.EventsActivity;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.group.activities.GroupViewActivity;
import com.jalnetor.amigoconnect.facebook.group.activities.GroupsActivity;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.messages.InboxActivity;
import com.jalnetor.amigoconnect.facebook.messages.MessagesActivity;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.photos.activities.PhotoNewsActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.text.TextBuilder;
import com.jalnetor.yura.commons.util.TypeUtils;
import com.elmelia.newmail.NotificationHelper;

public class ActivityNotifier {

	/**
	 * Holds one entry per type index and is sized to UnseenNotifier.COUNT; resetCounts fills every
	 * slot, so entries are not null.
	 */
	private UnseenCounts counts[];
	/**
	 * Set once the notification is cancelled and the slots are reset, so a repeated clear does
	 * nothing; show sets it back to false.
	 */
	private boolean cleared = false;

	public ActivityNotifier() {
		resetCounts();
	}

	private void resetCounts() {
		counts = new UnseenCounts[UnseenNotifier.COUNT];
		for (int i = 0; i < counts.length; i++) {
			counts[i] = new UnseenCounts();
		}
	}

	/**
	 * Only a change in the unseen count or the unseen ids causes a redraw. A slot that stays at
	 * unseen 2 and gets only new unread ids is ignored. The passed object is stored by reference,
	 * so markSeen and clearType later change it in place.
	 */
	public void update(UnseenCounts counts, int dataIndex) {
		boolean isSameUnseen = counts.isSameUnseen(this.counts[dataIndex]);
		if (!isSameUnseen) {
			Track.me("Notify", "Update notify: %s. Type: %d", counts, dataIndex);
			this.counts[dataIndex] = counts;
			show();
		}
	}

	/**
	 * Reads ActivityWithProgress.current as the activity being left. A return from a single event,
	 * thread or group to its list lowers that type's count.
	 */
	public void onResumeActivity(MyActivity newActivity) {
		ActivityWithProgress prevActivity = ActivityWithProgress.current;

		Track.me("Notify", "onResumeActivity. Current: %s. Previus: %s", TypeUtils.getTypeName(newActivity),
				TypeUtils.getTypeName(prevActivity));

		int count = 0;
		count += countEventView(newActivity, prevActivity);
		count += countMessageView(newActivity, prevActivity);
		count += countGroupView(newActivity, prevActivity);
		count += countInboxView(newActivity, prevActivity);

		if (count > 0) {
			show();
		}
	}

	/**
	 * A slot is reset when either the current activity or the class being opened is that type's
	 * list screen.
	 */
	public void onCreateActivity(MyActivity newActivity, Class<?> newClass) {
		Track.me("Notify", "onCreateActivity. Current: %s. newClass: %s", TypeUtils.getTypeName(newActivity),
				TypeUtils.getTypeName(newClass));

		int count = 0;
		count += countEvents(newActivity, newClass);
		count += countInbox(newActivity, newClass);
		count += countGroups(newActivity, newClass);
		count += countPhotos(newActivity, newClass);

		if (count > 0) {
			show();
		}
	}

	/**
	 * Because the slots are reset, a later update carrying the same data as before counts as a
	 * change and shows the notification again.
	 */
	public void clear() {
		Track.me("Notify", "clearNotification");
		if (!cleared) {
			NotificationHelper.cancelNotifications();
			cleared = true;
			resetCounts();
		}
	}

	private int countGroupView(MyActivity newActivity, MyActivity prevActivity) {
		int count = 0;
		if (newActivity instanceof GroupsActivity && prevActivity instanceof GroupViewActivity) {
			GroupViewActivity activity = (GroupViewActivity) prevActivity;
			Group viewedGroup = activity.getModel();
			if (viewedGroup != null) {
				count += markSeen(UnseenNotifier.GROUPS, viewedGroup.objectId) ? 1 : 0;
			}
		}
		return count;
	}

	private int countGroups(MyActivity prevActivtiy, Class<?> newClass) {
		return countIfActive(UnseenNotifier.GROUPS, prevActivtiy, newClass, GroupsActivity.class);
	}

	private int countMessageView(MyActivity newActivity, MyActivity prevActivity) {
		int count = 0;
		if (newActivity instanceof InboxActivity && prevActivity instanceof MessagesActivity) {
			MessagesActivity activity = (MessagesActivity) prevActivity;
			MessageThread thread = activity.getThread();
			if (thread != null) {
				count += markSeen(UnseenNotifier.THREADS, thread.objectId) ? 1 : 0;
			}
		}
		return count;
	}

	private int countInbox(MyActivity prevActivtiy, Class<?> newClass) {
		return countIfActive(UnseenNotifier.THREADS, prevActivtiy, newClass, InboxActivity.class);
	}

	private int countPhotos(MyActivity prevActivtiy, Class<?> newClass) {
		return countIfActive(UnseenNotifier.PHOTOS, prevActivtiy, newClass, PhotoNewsActivity.class);
	}

	private int countInboxView(MyActivity newActivity, MyActivity prevActivity) {
		return 0;
	}

	private int countEventView(MyActivity newActivity, MyActivity prevActivity) {
		int count = 0;
		if (newActivity instanceof EventsActivity && prevActivity instanceof EventViewActivity) {
			EventViewActivity activity = (EventViewActivity) prevActivity;
			Event viewedEvent = activity.getModel();
			if (viewedEvent != null) {
				count += markSeen(UnseenNotifier.EVENTS, viewedEvent.objectId) ? 1 : 0;
			}
		}
		return count;
	}

	private int countEvents(MyActivity prevActivtiy, Class<?> newClass) {
		return countIfActive(UnseenNotifier.EVENTS, prevActivtiy, newClass, EventsActivity.class);
	}

	/**
	 * Checks the exact runtime class of prevActivtiy first, so subclasses do not match. Either
	 * match resets the slot and adds 1 only if it had unseen items.
	 */
	private int countIfActive(int index, MyActivity prevActivtiy, Class<?> newClass, Class<?> targetClass) {
		int count = 0;

		Class<?> prevClass = prevActivtiy.getClass();
		if (prevClass.equals(targetClass)) {
			count += clearType(index);
		}
		else if (newClass.equals(targetClass)) {
			count += clearType(index);
		}

		return count;
	}

	/**
	 * With unseen 3 and the id listed, unseen drops to 2 and the method returns true. An unlisted
	 * id, or unseen already at 0, leaves the slot alone. unseenIds itself is not changed.
	 */
	private boolean markSeen(int type, String objectId) {
		boolean markedSeen = false;
		UnseenCounts typeCounts = counts[type];
		if (typeCounts.unseen > 0 && typeCounts.unseenIds.contains(objectId)) {
			typeCounts.unseen--;
			markedSeen = true;
		}
		return markedSeen;
	}

	/**
	 * Returns 1 only when the slot had unseen items; callers add these results up to decide
	 * whether show is needed.
	 */
	private int clearType(int type) {
		int cleared = 0;

		UnseenCounts typeCounts = counts[type];
		if (typeCounts.unseen > 0) {
			typeCounts.reset();
			cleared = 1;
		}

		return cleared;
	}

	/**
	 * Writes one line per slot whose unseen count is nonzero, as the title followed by the count
	 * in bold, with lines joined by CRLF. Slots holding 2 and 5 give two lines in index order.
	 */
	private void show() {
		TextBuilder builder = new TextBuilder();
		boolean firstItem = true;

		for (int i = 0; i < counts.length; i++) {
			UnseenCounts counts = this.counts[i];
			if (counts.unseen != 0) {
				if (!firstItem) {
					builder.append("\r\n");
				}
				builder.append(UnseenNotifier.TITLES[i]);
				builder.append(": ");
				builder.appendFormatted(Integer.toString(counts.unseen), -1, Typeface.BOLD, 0, null);
				firstItem = false;
			}
		}

		SpannableStringBuilder spannable = builder.getSpannable();
		// With no lines left, clear cancels the notification instead of posting empty text.
		if (StringUtils.isEmpty(spannable)) {
			clear();
		}
		else {
			NotificationHelper.showNotification(spannable, "AmigoConnect", spannable);
			cleared = false;
		}
	}
}
