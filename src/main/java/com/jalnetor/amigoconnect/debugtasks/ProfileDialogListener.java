/*
 * Handles a click in the two-item profile dialog from DebugMenuTask. Index 0 opens the current
 * account's user, and any other index opens the user from AccountUtils.getFirstAccount. When that
 * lookup gives null, a toast is shown and no screen opens.
 */
package com.jalnetor.amigoconnect.debugtasks;

import android.content.DialogInterface;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.activities.UserActivity;
import com.jalnetor.amigoconnect.facebook.helpers.AccountUtils;
import com.jalnetor.yura.commons.ui.Toaster;

class ProfileDialogListener implements DialogInterface.OnClickListener {
	final DebugMenuTask owner;
	private final ActivityWithProgress	activity;

	ProfileDialogListener(DebugMenuTask owner, ActivityWithProgress activity) {
		this. owner = owner;
		this. activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FacebookUser user;

		if (which == 0)
			user = AccountManager. currentAccount. user;
		else
			user = findFriend();

		// A null user only comes from findFriend, which has already shown its toast.
		if (user != null)
			UserActivity. start(activity, user);
	}

	private FacebookUser findFriend() {
		FacebookUser user = AccountUtils. getFirstAccount();

		if (user == null)
			Toaster.showToast("Not found friend");

		return user;
	}
}
