/*
 * Syncs the guest list of one event. Local members come from event.guests, or from the guest
 * repository when that is null. EventLoader.loadMembers supplies the remote guests and page
 * counts, and a filtered set of the local members is added to them. The combined sorted list is
 * posted through MembersLoader with a flag saying whether more remote members may load. EventDiff
 * then compares it with the local members, and SaveChangesTask is queued on the database only when
 * the merge reports changes.
 */
package com.jalnetor.amigoconnect.facebook.event.task;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.ConversationUtils;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.event.actions.EventLoader;
import com.jalnetor.amigoconnect.facebook.event.updates.MembersLoader;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.event.model.GuestItem;
import com.jalnetor.amigoconnect.facebook.event.diff.EventDiff;
import com.jalnetor.amigoconnect.facebook.event.stats.EventGroup;
import com.jalnetor.amigoconnect.facebook.event.update.SaveChangesTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;

import java.util.Collections;
import java.util.List;

public class MemberSyncTask extends ListTask<GuestItem> {

	private final Event event;

	public MemberSyncTask(Event event, EventReceiver callback) {
		super(callback);
		this.event = event;
	}

	@Override
	protected void execute() throws Exception {
		List members = event.guests;
		if( members == null )
			members = Database2.instance.guestRepository().findMembers( event );

		EventGroup stats = EventLoader.loadMembers( event, members );
		List<GuestItem> eventMembers = stats.guests;
		// The local members are filtered against accounts taken from that same list. The result is
		// appended next to the remote members rather than replacing them.
		List eventMembers2 = ConversationUtils.filterByAccounts( members, ConversationUtils.getAccounts( members ) );

		// Combine.
		items.addAll( eventMembers );
		items.addAll( eventMembers2 );
		Track.me( "Events", "Remote members: %d. Local: %d. UniLocal: %d. Total members: %d",
				eventMembers.size(), members.size(), eventMembers2.size(), items.size() );
		// Sorting comes before the post, so MembersLoader and the diff both receive the list in
		// the same order.
		Collections.sort( items );

		int membersCountSync = checkRemoteAvailable( eventMembers, stats );
		new MembersLoader( event.objectId, items, membersCountSync ).post();

		EventDiff diff = new EventDiff();
		// The diff gets the list through Lists.copy rather than items itself. LinkCache is
		// committed only when the merge reports changes, just before SaveChangesTask is queued.
		if( diff.mergeEvents( Lists.copy( items ), members ) ) {
			LinkCache.getInstance().commit();
			Database2.submit( new SaveChangesTask( diff ) );
		}
	}

	// Returns 1 when more remote members may still be loaded, otherwise 0.
	private int checkRemoteAvailable(List<GuestItem> eventMembers, EventGroup stats) {
		// Members that ConversationUtils counts as stored are measured against friendCount, and
		// all the others against otherCount.
		int storedCount = ConversationUtils.countStored( eventMembers );
		int otherCount = eventMembers.size() - storedCount;
		// The result is 1 as soon as either group fills its page limit. For example, 10 of 10
		// friends with 0 of 5 others gives 1, while 4 of 10 friends with 2 of 5 others gives 0.
		int membersCountSync = storedCount >= stats.friendCount || otherCount >= stats.otherCount ? 1 : 0;
		Track.me( "Events",
				"getRemoteMembersStillAvailable: %d. Friends: %d / %d. NonFriends: %d / %d",
				membersCountSync, storedCount, stats.friendCount, otherCount, stats.otherCount );
		return membersCountSync;
	}

	@Override
	public String toString() {
		return String.format( "Event: %s. %s", event.objectId, super.toString() );
	}
}
