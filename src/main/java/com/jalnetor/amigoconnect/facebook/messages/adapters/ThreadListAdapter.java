/*
 * Shows the inbox as filtered MessageThread rows followed by a number of load-older rows.
 * notifyDataSetChanged reads that number from AppSettings and rebuilds a list of FacebookUser
 * entries from the filtered threads before the base adapter refreshes. itemCount adds the
 * load-older rows to the base count, getItemViewType marks them as type 3, and createItemView
 * draws either a thread row or a load-more view. matchesItem decides which threads pass the search
 * filter.
 */
package com.jalnetor.amigoconnect.facebook.messages.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager.AppSettings;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.bars.list.FilteredListAdapter;
import com.jalnetor.amigoconnect.facebook.messages.compose.InboxItemHolder;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.messages.helpers.ThreadUtils;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.List;

public class ThreadListAdapter extends FilteredListAdapter<MessageThread> {

	/**
	 * Number of load-older rows shown after the thread rows; re-read on each notifyDataSetChanged.
	 */
	private int olderCount = 0;
	/**
	 * Filled by ThreadUtils.toViewModels from the filtered threads, and read by row position to
	 * load each avatar.
	 */
	private List<FacebookUser> threads;

	/**
	 * A thread matches when the message in any non-null slot passes matchesUser; a thread with
	 * null entries never matches.
	 */
	@Override
	protected boolean matchesItem(String search, MessageThread object) {
		if (object.entries == null)
			return false;
		for (MessageSlot slot : object.entries)
			if (slot != null)
				if (matchesUser(search, slot.message))
					return true;
		return false;
	}

	public ThreadListAdapter(ActivityWithProgress activityContext, AbsListView listView) {
		super(activityContext, listView);
	}

	@Override
	public void notifyDataSetChanged() {
		// A stored -1 counts as no load-older rows.
		olderCount = AppSettings.getOlderThreadsCount();
		if (olderCount == -1)
			olderCount = 0;
		// While filtered is null, the user list from the previous call is kept.
		if (filtered != null) {
			threads = Lists.newArrayList();
			ThreadUtils.toViewModels(filtered, threads);
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		int type = super.getItemViewType(position);
		// Type 1 is a regular item
		if (type == 1) {
			// The rows past the items load older threads
			if (olderCount != 0) {
				// Positions at or past the base count are load-older rows: with 10 threads and
				// olderCount 1, position 10 is type 3.
				if (position >= super.itemCount())
					return 3;
			}
		}
		return type;
	}

	@Override
	protected View createItemView(int position, View convertView, ViewGroup parent) {
		// Any type other than 1 reuses convertView as it is, or builds a load-more view labelled
		// load_older_threads.
		boolean isItem = getItemViewType(position) == 1;
		if (isItem) {
			MessageThread thread = getItem(position);
			InboxItemHolder holder;
			if (convertView == null) {
				// The holder is made once per inflated view and read back from the view's tag on
				// reuse.
				convertView = inflater.inflate(R.layout.inbox_item, null);
				holder = new InboxItemHolder(convertView);
			} else
				holder = (InboxItemHolder) convertView.getTag();
			// Show name
			ViewUtils.setTextOrHide(holder.fromNameView, thread.snippet);
			holder.textView.setText(thread.body);
			holder.dateView.setText(DateFormatter.formatRelative(thread.timestamp));
			ViewUtils.setVisibleOrGone(holder.notifyTextView, false);
			// Unseen styling follows the thread's unreadCount and is set on each bind.
			ButtonStyles.setUnseenState(convertView, thread.unreadCount > 0);
			FacebookUser user = threads.get(position);
			ImageLoader.showImage(user, holder.facePictureView, activity);
		} else {
			if (convertView == null)
				convertView = ImageLoader.createLoadMoreView(convertView, inflater, R.string.load_older_threads);
		}
		return convertView;
	}

	@Override
	protected int itemCount() {
		// The load-older rows come after the thread rows, so the positions reaching getItem stay
		// below the base count.
		return super.itemCount() + olderCount;
	}
}
