/*
 * Receives running sent and received byte counts for a connection manager.
 */
package com.jalnetor.amigoconnect.facebook.traffic.connection;

public interface TrafficListener {
	void onTraffic(int bytesSent, int bytesReceived, CountingConnManager cocoConnManager);
}
