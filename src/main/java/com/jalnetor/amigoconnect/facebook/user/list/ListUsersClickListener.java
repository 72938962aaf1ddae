/*
 * Click handler that, on any click of the view it is attached to, ends the list activity through
 * its finishWithResult method.
 */
package com.jalnetor.amigoconnect.facebook.user.list;

import android.view.View;

class ListUsersClickListener implements View.OnClickListener {

	final ListUsersActivity activity;

	ListUsersClickListener(ListUsersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.finishWithResult();
	}

}
