/*
 * Binds the messages of one MessageThread to a ListView, with an optional header row at position
 * 0. refresh decides whether the header shows, notifies the list and can scroll to the last row;
 * itemCount, getItemViewType and createItemView each shift positions by one while the header is
 * present. The seenIds value for each message picks its look: 0 draws a normal row, 2 adds retry
 * and remove buttons, and any other value greys the row and shows a progress bar. The last
 * unreadStart rows get an unseen highlight unless AlbumState.isSelf reports their sender.
 */
package com.jalnetor.amigoconnect.facebook.messages.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.bars.list.BaseItemAdapter;
import com.jalnetor.amigoconnect.facebook.messages.compose.MessageItemHolder;
import com.jalnetor.amigoconnect.facebook.messages.listeners.ThreadOpenListener;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.helpers.ImageLoader;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

import java.util.Map;

public class MessagesAdapter extends BaseItemAdapter {

	/**
	 * itemCount copes with a null value here, but refresh reads threadList.pendingMessages
	 * directly, so it must be set before refresh is called.
	 */
	public MessageThread threadList;
	/**
	 * Count of trailing rows eligible for the unread highlight; 0 or less turns the highlight off.
	 */
	public int unreadStart;

	ThreadOpenListener listener;
	/**
	 * True when an extra header row sits at position 0; only refresh changes it.
	 */
	private boolean hasHeader = false;
	/**
	 * Per-message render state keyed by objectId and read through getClickCount; a missing key
	 * counts as 0.
	 */
	public Map<String, Integer> seenIds = Lists.newHashMap();
	private View.OnClickListener itemClickListener = new ThreadClickHandler(this);
	private View.OnClickListener deleteClickListener = new DeleteClickHandler(this);

	public MessagesAdapter(LayoutInflater inflater, ListView listView, ThreadOpenListener listener) {
		super(inflater, listView);
		this.listener = listener;
	}

	/**
	 * With keepPosition false the last row is selected after the change; with true the scroll
	 * position is left alone.
	 */
	public void refresh(boolean keepPosition) {
		// Header row when the list holds at least 25 messages
		hasHeader = CollectionUtils.getSize(threadList.pendingMessages) >= 25;
		// Even with 25 or more messages, the header is dropped when the first message's objectId
		// ends in "_0".
		if (hasHeader)
			hasHeader = !threadList.pendingMessages.get(0).objectId.endsWith("_0");
		// Notified after hasHeader is set, so the list reads the row count that it will draw.
		notifyDataSetChanged();
		// Go to the end
		if (!keepPosition) {
			listView.clearFocus();
			// Posted to the list rather than run here, so the selection happens later on the UI
			// thread.
			listView.post(new ScrollToEndTask(this));
		}
	}

	@Override
	public int getViewTypeCount() {
		// Adds one type beyond the base adapter's, used as type 3 for the header row.
		return super.getViewTypeCount() + 1;
	}

	/**
	 * Only a base type 1 at position 0 with a header present becomes 3; every other type passes
	 * through unchanged.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = super.getItemViewType(position);
		// Type 1 is a regular item
		if (type == 1) {
			// Let's see if it is header item
			if (isHeaderPosition(position))
				return 3;
		}
		return type;
	}

	@Override
	protected View createItemView(int position, View convertView, ViewGroup parent) {
		// A header row gets its view from ImageLoader and skips all message binding.
		boolean isItem = getItemViewType(position) != 3;
		boolean unread = false;
		if (!isItem)
			return ImageLoader.createHeaderView(convertView, inflater);
		View v = Lists.inflateIfNull(convertView, parent, inflater, R.layout.messages_item);
		MessageItemHolder holder;
		// A recycled view is expected to carry its MessageItemHolder as its tag.
		if (convertView == null)
			holder = new MessageItemHolder(v, itemClickListener, deleteClickListener);
		else
			holder = (MessageItemHolder) v.getTag();
		// We may have header item!
		if (hasHeader)
			position--;
		// Prepare text
		ChatMessage message = threadList.pendingMessages.get(position);
		// position now indexes pendingMessages, so with a header list row 1 shows message 0. A
		// null sender blanks the name line.
		FacebookUser user = message.sender;
		holder.textView.setText(message.text);
		if (user == null)
			holder.fromName.setText(null);
		else
			holder.fromName.setText(user.name);
		// Date view
		ViewUtils.setVisibleOrGone(holder.dateView, message.date != null);
		holder.dateView.setText(DateFormatter.formatRelative(message.date));
		ImageLoader.showImage(user, holder.facePicture, activity);
		// 0 restores primary colours, hides the buttons and progress bar and shows the date. Any
		// other value greys the text and hides the date.
		int type = getClickCount(message);
		// Default render
		if (type == 0) {
			ResourceHelper.setTextColorFromRes(holder.fromName, R.color.text_primary);
			holder.textView.setTextColor(Color.BLACK);
			holder.retryButton.setVisibility(View.GONE);
			holder.removeButton.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.dateView.setVisibility(View.GONE);
			// Default!
			holder.dateView.setVisibility(View.VISIBLE);
		} else {
			holder.textView.setTextColor(Color.GRAY);
			holder.fromName.setTextColor(Color.GRAY);
			// Value 2 shows retry and remove and hides the progress bar. Any other non-zero value,
			// such as the 1 that ThreadClickHandler stores, shows only the progress bar.
			boolean needRetry = type == 2;
			ViewUtils.setVisibleOrGone(holder.retryButton, needRetry);
			ViewUtils.setVisibleOrGone(holder.removeButton, needRetry);
			ViewUtils.setVisibleOrGone(holder.progressBar, !needRetry);
			ViewUtils.setVisibleOrGone(holder.removeButton, needRetry);
			holder.dateView.setVisibility(View.GONE);
		}
		// The buttons act on this message
		holder.retryButton.setTag(message);
		holder.removeButton.setTag(message);
		// Highlight if unread!
		{
			// Undoes the header shift, so the index matches the row's position in the list, as
			// getCount also counts the header.
			int trueIndex = position + (hasHeader ? 1 : 0);
			// With 30 rows and unreadStart 5, 5 + trueIndex >= 30 holds for trueIndex 25 to 29,
			// which are the last five rows.
			boolean isUnreadRun = unreadStart > 0 && unreadStart + trueIndex >= getCount();
			// Are we allowed to show unread status
			if (isUnreadRun)
				unread = !AlbumState.isSelf(user);
		}
		int color = R.color.color_unseen_messages;
		ButtonStyles.setUnseenHighlight(v, unread, color);
		return v;
	}

	/**
	 * Zero rows, and so no header row, when there is no thread or it has no messages; otherwise
	 * the messages plus one when hasHeader.
	 */
	@Override
	protected int itemCount() {
		if (threadList == null)
			return 0;
		int itemCount = CollectionUtils.getSize(threadList.pendingMessages);
		if (itemCount == 0)
			return 0;
		return itemCount + (hasHeader ? 1 : 0);
	}

	public boolean isHeaderPosition(int position) {
		return hasHeader && position == 0;
	}

	/**
	 * Returns the seenIds entry for the message's objectId, or 0 when none is stored.
	 */
	protected int getClickCount(ChatMessage message) {
		Integer i = seenIds.get(message.objectId);
		if (i == null)
			return 0;
		return i;
	}
}
