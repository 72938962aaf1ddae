/*
 * Maps each of the five buttons of the threads debug dialog to its ThreadsDebugPage action, then
 * dismisses the dialog.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;

class ThreadsClickListener implements View.OnClickListener {

	final ThreadsDebugPage owner;

	ThreadsClickListener(ThreadsDebugPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity against ThreadsViewHolder's buttons, and an unknown view
		// throws before the dismiss. The removeCurLastMsg button leads to bindOpenThreadScreen.
		if (view == owner.holder.syncThreadsButton)
			owner.syncThreadsInBackground();
		else if (view == owner.holder.removeLastMsgButton)
			owner.removeLastMessage();
		else if (view == owner.holder.removeCurLastMsgButton)
			owner.bindOpenThreadScreen();
		else if (view == owner.holder.syncUnseenButton)
			owner.syncUnseenThreads();
		else if (view == owner.holder.markReadButton)
			owner.runDatabaseTask();
		else
			throw new RuntimeException();

		owner.layoutHolder.dialog.dismiss();
	}
}
