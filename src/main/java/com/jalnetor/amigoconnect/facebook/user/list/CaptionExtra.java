/*
 * Adds a caption to an outgoing Intent under the LIST_USERS_CAPTION extra key, which
 * ListUsersActivity reads back for its title.
 */
package com.jalnetor.amigoconnect.facebook.user.list;

import android.content.Intent;

import com.jalnetor.yura.commons.callbacks.IntentHandler;

class CaptionExtra implements IntentHandler {

	private final String caption;

	CaptionExtra(String _caption) {
		caption = _caption;
	}

	@Override
	public void handle(Intent _i) {
		_i.putExtra("com.jalnetor.amigoconnect.extra.LIST_USERS_CAPTION", caption);
	}
}
