/*
 * Tab listing an event's invited guests and letting the user invite more. onFirstLoad builds the
 * EventForm and loads guests from the database when the event has none. It then filters them into
 * invitees and binds an InvitedAdapter. The form's listeners refilter what the adapter shows. A
 * successful InviteUsersTask starts a SyncEventsTask, and MembersLoader updates for this event
 * refresh the list.
 */
package com.jalnetor.amigoconnect.facebook.event.ui;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.event.activities.EventViewActivity;
import com.jalnetor.amigoconnect.facebook.event.actions.EventListUtils;
import com.jalnetor.amigoconnect.facebook.event.adapter.InvitedAdapter;
import com.jalnetor.amigoconnect.facebook.event.listeners.DoneListener;
import com.jalnetor.amigoconnect.facebook.event.listeners.ResultListener;
import com.jalnetor.amigoconnect.facebook.event.updates.MembersLoader;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.event.task.InviteUsersTask;
import com.jalnetor.amigoconnect.facebook.event.sync.SyncEventsTask;
import com.jalnetor.amigoconnect.facebook.event.ui2.EventForm;
import com.jalnetor.amigoconnect.facebook.helpers.ConversationUtils;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class InvitedFriendsTab extends BaseEventTab {
	/**
	 * Guests kept by syncWithAccounts; InviteSearchListener filters this list for display.
	 */
	List<GuestItem> invitees;
	/**
	 * Same object as the parent's adapter field, kept with its own type so setItems can be called
	 * on it.
	 */
	InvitedAdapter adapter2;
	EventForm inviteView;
	private ResultListener friendSelectListener = new InviteFriendListener(this);
	private DoneListener searchListener = new InviteSearchListener(this);

	@Override
	protected void onFirstLoad() {
		EventViewActivity activity = getProgressActivity();
		inviteView = new EventForm(activity, searchListener);

		Event event = getUnionPage();
		List<GuestItem> _guests = event.guests;
		// Guests are read from the guest table only when the event has none. They are then cached
		// on the event, so isEmpty and later calls see them.
		if (_guests == null) {
			_guests = Database2.instance.getGuestTable().findMembers(event);
			event.guests = _guests;
		}
		final List<GuestItem> guests = _guests;

		// isEmpty reads the event.guests just filled above, so when the table yields no members,
		// invitees starts as a new empty list.
		if (isEmpty()) {
			invitees = Lists.newList();
		} else {
			invitees = filterInvitees(guests);
		}
		setupAdapter(activity, guests);
	}

	private void setupAdapter(EventViewActivity activity, final List<GuestItem> guests) {
		adapter2 = new InvitedAdapter(invitees, activity, friendSelectListener);
		adapter = adapter2;
		inviteView.invitedList.setAdapter(adapter2);
		inviteView.invitedList.setOnItemClickListener(new InviteItemClickListener(this));
	}

	@Override
	public boolean isEmpty() {
		return CollectionUtils.areAllEmpty(((Event) getUnionPage()).guests);
	}

	@Override
	public void clear() {
		EventListUtils.showEventDetails(this);
	}

	@Override
	public boolean isGroupAllowed(EventBase group) {
		return group instanceof MembersLoader ? true : super.isGroupAllowed(group);
	}

	@Override
	public void setGroup(EventBase group) {
		if (group instanceof MembersLoader) {
			// Updates that arrive before onFirstLoad has created the adapter are ignored.
			if (adapter2 != null) {
				MembersLoader loader = (MembersLoader) group;
				// Members are applied only when the loader matches this event. onTabShown then
				// recomputes invitees and refilters them, so the filtered list replaces the
				// loader's raw members in the adapter.
				if (loader.handleMatch((Event) getUnionPage())) {
					adapter2.setItems(loader.members);
					onTabShown();
				}
			}
		} else
			super.setGroup(group);
	}

	@Override
	public void onTabShown() {
		// inviteView is null until onFirstLoad runs, so showing the tab earlier does nothing.
		if (inviteView != null) {
			invitees = filterInvitees(((Event) getUnionPage()).guests);
			searchListener.onDone();
		}
	}

	@Override
	public boolean contains(Task task) {
		// This tab claims InviteUsersTask runs here and in isMemberAllowed, so their results reach
		// onEvent.
		return task instanceof InviteUsersTask;
	}

	@Override
	public boolean isMemberAllowed(Task task) {
		return task instanceof InviteUsersTask;
	}

	@Override
	public void onEvent(Task task) {
		if (task instanceof InviteUsersTask)
			inviteFriends(task);
		else
			super.onEvent(task);
	}

	private void inviteFriends(Task task) {
		// After a successful invite the events are synced again with this tab attached; a failure
		// only shows a message.
		if (task.isSuccess())
			runTask(new SyncEventsTask(null, this));
		else
			DialogHelper.showMessage(getProgressActivity(), "You can not invite friends for this event");
	}

	private List<GuestItem> filterInvitees(final List<GuestItem> guests) {
		return ConversationUtils.syncWithAccounts(guests, GuestItem.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.event_invited;
	}
}
