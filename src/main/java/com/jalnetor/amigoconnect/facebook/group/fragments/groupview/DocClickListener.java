/*
 * Opens the doc viewer for the tapped list row, passing the row position through unchanged as the
 * doc index. It then recomputes the tab 2 highlight from the group flags. The activity and the
 * group are read from the owning fragment at click time, so the click does nothing when either is
 * missing.
 */
package com.jalnetor.amigoconnect.facebook.group.fragments.groupview;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.facebook.bars.ButtonStyles;
import com.jalnetor.amigoconnect.facebook.group.activities.GroupDocViewActivity;
import com.jalnetor.amigoconnect.facebook.group.activities.GroupViewActivity;
import com.jalnetor.amigoconnect.facebook.group.model.Group;

class DocClickListener implements AdapterView.OnItemClickListener {

	final GroupListFragment	owner;

	DocClickListener( GroupListFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position,
			long id ) {
		GroupViewActivity activity = owner.getProgressActivity();
		if( activity == null )
			return;
		Group group = owner.getUnionPage();
		if( group != null ) {
			GroupDocViewActivity.open(activity, group, position);
			// Flags 5 give 5 & 1 = 1, so tab 2 is highlighted; flags 4 give 0 and it is not.
			ButtonStyles.setTabHighlight(owner.getTabIndicator(), 2,
					(group.getFlags() & 1) == 1);
		}
	}
}
