package com.jalnetor.commons.network;

/**
 * Bus listener told by NetworkConditions when a network connection is back.
 */
public interface ConnectionRestoredCallback {

	void onConnectionRestored();
}
