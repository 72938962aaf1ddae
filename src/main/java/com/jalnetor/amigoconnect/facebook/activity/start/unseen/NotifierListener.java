/*
 * Forwards every sync event to the shared UnseenNotifier.instance, passing false where RefreshTask
 * passes true.
 */
package com.jalnetor.amigoconnect.facebook.activity.start.unseen;

import com.jalnetor.amigoconnect.facebook.sync.event.EventBase;
import com.jalnetor.amigoconnect.facebook.sync.listener.EventListener;

class NotifierListener implements EventListener {
	@Override
	public void onEvent(EventBase event) {
		UnseenNotifier.instance.update(event, false);
	}
}
