/*
 * A result holder for a member sync: new message slots, a set of local names and a remote
 * availability count, with a toString that reports the sizes.
 */
package com.jalnetor.amigoconnect.facebook.group.model.results;

import java.util.List;
import java.util.Set;

import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

public class SyncStatus {
	public List<MessageSlot>	messages	= Lists.newList();
	public Set<String>			localNames;
	public int					remoteAvailable;

	@Override
	public String toString() {
		// localNames is never set in this class, so getSize receives null until a caller assigns
		// it. remoteAvailable is printed as a plain number.
		return String.format(
				"New: %d. SyncLocal: %d. isRemoteMembersStillAvailable: %d",
				CollectionUtils.getSize(messages),
				CollectionUtils.getSize(localNames), remoteAvailable);
	}
}
