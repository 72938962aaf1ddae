package com.jalnetor.amigoconnect.facebook.callbacks.events;

/**
 * Told by EntitySync about each stored item and, once the sync has written its changes, asked to
 * refresh.
 */
public interface ItemHandler {

	void onItem(String id, Integer localId);

	void onRefresh();
}
