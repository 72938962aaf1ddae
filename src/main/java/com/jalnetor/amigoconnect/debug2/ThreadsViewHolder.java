/*
 * Finds the five buttons of the threads debug layout and binds one shared click listener to all of
 * them. Each button is kept as a final field so that ThreadsClickListener can tell them apart by
 * identity.
 */
package com.jalnetor.amigoconnect.debug2;

import android.view.View;
import android.widget.Button;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.yura.commons.views.ViewHolder;

public class ThreadsViewHolder extends ViewHolder {

	public final Button syncThreadsButton;
	public final Button removeLastMsgButton;
	public final Button removeCurLastMsgButton;
	public final Button syncUnseenButton;
	public final Button markReadButton;

	public ThreadsViewHolder(View root, View.OnClickListener listener) {
		super(root);
		syncThreadsButton = (Button) bind(R.id.debug_sync_threads, listener);
		removeLastMsgButton = (Button) bind(R.id.debug_threads_remove_last_msg, listener);
		removeCurLastMsgButton = (Button) bind(R.id.debug_threads_cur_remove_last_msg, listener);
		syncUnseenButton = (Button) bind(R.id.debug_sync_threads_unseen, listener);
		markReadButton = (Button) bind(R.id.debug_sync_threads_mark_read, listener);
	}
}
