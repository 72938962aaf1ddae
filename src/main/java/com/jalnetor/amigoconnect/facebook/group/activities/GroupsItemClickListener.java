/*
 * Opens the group screen for the tapped row of GroupsActivity's list, reading that row's Group
 * from the activity's adapter at the clicked position.
 */
package com.jalnetor.amigoconnect.facebook.group.activities;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.facebook.group.model.Group;

class GroupsItemClickListener implements AdapterView.OnItemClickListener {

	final GroupsActivity activity;

	GroupsItemClickListener(GroupsActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		Group item = (Group) activity.adapter.getItem(position);
		GroupViewActivity.open(activity, item);
	}

}
