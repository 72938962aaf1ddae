/*
 * Handles a tap on an invite button: it hides the button and passes the FacebookUser stored in the
 * button's tag to the adapter's inviteListener.
 */
package com.jalnetor.amigoconnect.facebook.event.adapter;

import android.view.View;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

class InviteClickListener implements View.OnClickListener {

	final InvitedAdapter adapter;

	InviteClickListener(InvitedAdapter aAdapter) {
		adapter = aAdapter;
	}

	@Override
	public void onClick(View aView) {
		aView.setVisibility(View.GONE);
		FacebookUser _user = (FacebookUser) aView.getTag();
		adapter.inviteListener.onResult(_user);
		return;
	}
}
