/*
 * Rebuilds the list the invited-friends adapter shows each time the form reports it is done. In
 * normal mode guests are filtered by the selected status; otherwise they are matched by name
 * against the search text. The friends-only box then drops guests whose message has no position.
 */
package com.jalnetor.amigoconnect.facebook.event.ui;

import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.listeners.DoneListener;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.event.model.GuestStatus;
import com.jalnetor.commons.utils.Lists;

import java.util.Iterator;
import java.util.List;

class InviteSearchListener implements DoneListener {
	final InvitedFriendsTab owner;

	InviteSearchListener(InvitedFriendsTab owner) {
		this.owner = owner;
	}

	@Override
	public void onDone() {
		List<GuestItem> items = Lists.newList();
		if (owner.inviteView.isNormalMode()) {
			GuestStatus status = owner.inviteView.getSelectedStatus();
			items = EventListUtils.filterGuests(owner.invitees, status);
		} else {
			// Both sides are lowercased, so the match ignores case, and an empty search text
			// matches every guest.
			String s = owner.inviteView.searchEdit.getText().toString().toLowerCase();
			for (GuestItem friend : owner.invitees)
				if (friend.message.name.toLowerCase().contains(s))
					items.add(friend);
		}
		if (owner.inviteView.friendsOnlyCheckBox.isChecked()) {
			Iterator<GuestItem> iterator = items.iterator();
			while (iterator.hasNext())
				if (!iterator.next().message.hasPosition())
					iterator.remove();
		}
		// The adapter always receives the freshly filtered list, replacing whatever it showed
		// before.
		owner.adapter2.setItems(items);
	}
}
