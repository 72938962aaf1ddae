package com.jalnetor.amigoconnect.facebook.messages;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.messages.compose.RecipientsPage;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.list.ListUsersExtras;

import java.util.ArrayList;
import java.util.List;

class NewMessageClickListener implements View.OnClickListener {

	final NewMessageActivity activity;

	NewMessageClickListener(NewMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.views.continueButton) {
			@SuppressWarnings("unchecked")
			ArrayList<Integer> selected = (ArrayList<Integer>) activity.views.usersList.getSelection();
			// With no selection the screen stays on the user page and the recipients are left as
			// they were.
			if (selected != null) {
				List<FacebookUser> all = activity.views.usersList.getItems();
				activity.recipients = ListUsersExtras.selectUsers(selected, all);
				activity.showRecipients(activity.recipients);
				activity.views.showPage(RecipientsPage.PAGE_SEND);
			}
		} else if (v == activity.views.backButton) {
			activity.views.showPage(RecipientsPage.PAGE_USERS);
		} else {
			// Only the two buttons are expected to use this listener; any other view throws.
			throw new RuntimeException();
		}
	}

}
