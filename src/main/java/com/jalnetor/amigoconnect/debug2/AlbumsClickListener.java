/*
 * Routes clicks from the four buttons of the groups debug dialog to the matching GroupsDebugPage
 * actions, then closes that dialog.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

class AlbumsClickListener implements View.OnClickListener {

	final GroupsDebugPage owner;

	AlbumsClickListener(GroupsDebugPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity against the holder's buttons. Any other view throws, so
		// the dismiss below runs only after a known action has been started.
		if (view == owner.groupsView.syncButton)
			owner.startBackgroundSync();
		else if (view == owner.groupsView.markReadButton)
			owner.loadGroupsAsync();
		else if (view == owner.groupsView.unseenButton)
			owner.applyGroupFlags();
		else if (view == owner.groupsView.markChangeButton)
			owner.saveFirstGroupName();
		else
			throw new RuntimeException();

		owner.dialog.dialog.dismiss();
	}
}
