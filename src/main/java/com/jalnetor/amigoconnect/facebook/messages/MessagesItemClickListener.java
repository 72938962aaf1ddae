package com.jalnetor.amigoconnect.facebook.messages;

import android.view.View;
import android.widget.AdapterView;

class MessagesItemClickListener implements AdapterView.OnItemClickListener {

	final MessagesActivity activity;

	MessagesItemClickListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the load-trigger row fetches more; taps on ordinary message rows do nothing here.
		if (activity.adapter4.isHeaderPosition(position)) {
			activity.loadMessages(true);
		}
	}

}
