package com.jalnetor.commons.network;

/**
 * Bus listener told by NetworkConditions when the device loses its network connection.
 */
public interface ConnectionLostCallback {

	void onConnectionLost();
}
