/*
 * Holds the unseen and unread counts for one type along with the ids behind them. reset sets both
 * counts to 0 and gives both id lists fresh empty lists.
 */
package com.jalnetor.amigoconnect.facebook.activity.start.unseen;

import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class UnseenCounts {
	public int unseen;
	public int unread;
	public List<String> unreadIds;
	public List<String> unseenIds;

	public UnseenCounts() {
		reset();
	}

	public void reset() {
		unseen = 0;
		unread = 0;
		unreadIds = Lists.newList();
		unseenIds = Lists.newList();
	}

	/**
	 * ActivityNotifier.update uses this to decide whether to redraw. Only the unseen count and the
	 * unseen ids are compared, with ids matched by containsSameItems.
	 */
	public boolean isSameUnseen(UnseenCounts that) {
		return unseen == that.unseen && CollectionUtils.containsSameItems(unseenIds, that.unseenIds);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof UnseenCounts) {
			UnseenCounts that = (UnseenCounts) o;
			if (unseen == that.unseen && unread == that.unread) {
				return CollectionUtils.containsSameItems(unreadIds, that.unreadIds);
			}
		}
		return false;
	}

	@Override
	public String toString() {
		String text = String.format("Unseen: %d. Unread: %d. Unseen fids: %d. Unread fids: %d", unseen, unread,
				CollectionUtils.getSize(unseenIds), CollectionUtils.getSize(unreadIds));
		return text;
	}
}
