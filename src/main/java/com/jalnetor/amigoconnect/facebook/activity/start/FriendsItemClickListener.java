/*
 * Opens UserActivity for the friend whose grid cell was tapped. The friend is looked up in
 * FriendsActivity's adapter field at click time instead of from a kept copy, so the position is
 * matched against the adapter's current sorted items.
 */
package com.jalnetor.amigoconnect.facebook.activity.start;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.activities.UserActivity;

class FriendsItemClickListener implements AdapterView.OnItemClickListener {

	// Creators

	FriendsItemClickListener(FriendsActivity activity) {
		this.activity = activity;
	}

	// Properties

	final FriendsActivity activity;

	// OnItemClickListener

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position indexes the grid adapter of FriendsActivity.
		FacebookUser friend = activity.adapter.getItem(position);
		UserActivity.start(activity, friend);
	}
}
