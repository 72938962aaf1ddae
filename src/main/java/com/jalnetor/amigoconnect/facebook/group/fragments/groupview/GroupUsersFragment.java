/*
 * The member list tab of a group, built on a ListUsersFragment bound to group.messages.
 * onFirstLoad binds the adapter and installs a selection listener that requests more members. It
 * also fills missing members from the local database and posts a GroupMessageLoader for them.
 * Loader events arrive through setGroup, refresh the list and may remove the listener. The
 * listener loads members with setNull true, clear with false. The adapter field holds the
 * UsersListAdapter that onTabShown and onUsersEvent cast it back to.
 */
package com.jalnetor.amigoconnect.facebook.group.fragments.groupview;

import java.util.Collection;
import java.util.List;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.group.activities.GroupViewActivity;
import com.jalnetor.amigoconnect.facebook.group.list.GroupMessageLoader;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.tasks.GroupMembersTask;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.user.list.ListUsersFragment;
import com.jalnetor.amigoconnect.facebook.user.list.UsersListAdapter;
import com.jalnetor.amigoconnect.facebook.user.list.callback.UserListCallback;
import com.jalnetor.yura.commons.util.CollectionUtils;

public class GroupUsersFragment extends GroupBaseFragment {

	@Override
	protected void onFirstLoad() {
		GroupViewActivity activity = getProgressActivity();
		if( activity == null )
			return;
		ListUsersFragment usersFragment = ListUsersFragment
				.fromActivity(activity);
		Group group = getUnionPage();
		if( group == null )
			return;
		// group.messages may still be null at this point. It is filled in below and pushed to the
		// adapter later by onTabShown.
		UsersListAdapter adapter2 = usersFragment.bind(group.messages, 0, null);
		adapter = adapter2;
		// onDone runs a GroupMembersTask with setNull true.
		adapter2.setSelectionListener(new UserListCallback() {

			@Override
			public void onDone() {
				loadUsers(true);
			}
		});

		// Members not cached yet are read from the local database by the group's row id; an empty result
		// leaves messages null and starts no loader.
		if( group.messages == null ) {
			// The lookup uses group.id, while the loader below is keyed by group.objectId.
			List<MessageSlot> messages = Database2.instance.messages().findByParentId(
					group.id);
			if( !messages.isEmpty() ) {
				group.messages = messages;
				new GroupMessageLoader(group.objectId, messages, 1).post();
			}
		}
		// Fewer than 25 members: nothing more to load
		if( group.messages != null && group.messages.size() < 25 )
			adapter2.setSelectionListener(null);
	}

	/**
	 * Only GroupMessageLoader events are let through to setGroup.
	 */
	@Override
	public boolean isGroupAllowed( EventBase event ) {
		return event instanceof GroupMessageLoader;
	}

	@Override
	public void setGroup( EventBase event ) {
		if( event instanceof GroupMessageLoader )
			onUsersEvent((GroupMessageLoader) event);
	}

	private void onUsersEvent( GroupMessageLoader event ) {
		if( adapter == null )
			return;
		Group group = getUnionPage();
		if( group == null )
			return;
		// The listener is dropped only when the event matches this group and its index is 0. The
		// list refreshes whether or not the event matches.
		if( event.handleMatch(group) )
			if( event.index == 0 )
				((UsersListAdapter) adapter).setSelectionListener(null);
		onTabShown();
	}

	@Override
	public void onTabShown() {
		if( adapter == null )
			return;
		Group group = getUnionPage();
		if( group == null )
			return;
		((UsersListAdapter) adapter).setMessages(group.messages);
	}

	@Override
	public boolean isEmpty() {
		Group group = getUnionPage();
		if( group == null )
			return false;
		// The check gets a single-element array, so group.messages alone decides it. A missing
		// group reports non-empty.
		return CollectionUtils
				.areAllEmpty(new Collection[] { group.messages });
	}

	@Override
	public void clear() {
		// The list is not emptied here. Instead a member task is run with setNull false.
		loadUsers(false);
	}

	private void loadUsers( boolean setNull ) {
		Group group = getUnionPage();
		if( group == null )
			return;
		runTask(new GroupMembersTask(group, getProgressActivity(), setNull));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.users_fragment;
	}
}
