/*
 * Looks up the eight buttons of the debug actions layout and attaches one shared click listener to
 * all of them; DebugActionsClickListener then identifies the pressed button by comparing the view
 * with these fields.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;
import android.widget.Button;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

class DebugButtons extends ViewHolder {
	public final Button whereInTestButton;
	public final Button textStylesButton;
	public final Button relativeTimeButton;
	public final Button concurrentTestButton;
	public final Button getUserOneButton;
	public final Button getMissingUserOneButton;
	public final Button openWebPageButton;
	public final Button httpClientsButton;

	public DebugButtons(View layout, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
		super(layout);

		whereInTestButton = (Button) bind(R.id.debug_where_in_test, listener);
		textStylesButton = (Button) bind(R.id.debug_text_styles, listener);
		relativeTimeButton = (Button) bind(R.id.debug_getRelativeTimeSpanString, listener);
		concurrentTestButton = (Button) bind(R.id.debug_concurrent_test, listener);
		getUserOneButton = (Button) bind(R.id.debug_GetUserOne, listener);
		getMissingUserOneButton = (Button) bind(R.id.debug_GetMissingUserOne, listener);
		openWebPageButton = (Button) bind(R.id.debug_OpenMeWebPage, listener);
		httpClientsButton = (Button) bind(R.id.debug_HttpClients, listener);

		// Only the HTTP clients button also gets the long-click listener, which
		// HttpLongClickListener uses to start the close run for the pooled clients opened by a
		// normal click.
		httpClientsButton.setOnLongClickListener(longClickListener);
	}
}
