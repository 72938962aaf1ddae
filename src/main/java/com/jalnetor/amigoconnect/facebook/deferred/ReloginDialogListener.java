/*
 * Handles a click on the relogin dialog opened by ApiErrorHandler.showReloginPrompt.
 */
package com.jalnetor.amigoconnect.facebook.deferred;

import android.content.Context;
import android.content.DialogInterface;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;
import com.jalnetor.yura.commons.util.ActivityNav;

class ReloginDialogListener implements DialogInterface.OnClickListener {

	final ApiErrorHandler handler;

	private final Exception e;
	private final Context context;

	ReloginDialogListener(ApiErrorHandler apiErrorHandler, Exception e, Context context) {
		handler = apiErrorHandler;
		this.e = e;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Removed for every button, so a later error with the same message can open the dialog
		// again.
		handler.exceptions.remove(e);

		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The context must be a MyActivity, or the cast throws ClassCastException.
			ActivityNav.startActivity((MyActivity) context, FacebookLoginActivity.class);
		}
	}

}
