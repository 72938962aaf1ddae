/*
 * Process-wide singleton that keeps, per CountingConnManager, the latest sent and received byte
 * counts as a Point, with x for transmitted and y for received. Counts arrive through addTraffic,
 * whose arguments match TrafficListener.onTraffic, where a pair of -7 values marks a released
 * connection. getSummary adds the open connections' counts to the static totals kept in
 * GraphClient and formats both.
 */
package com.jalnetor.amigoconnect.facebook.traffic;

import android.graphics.Point;

import com.jalnetor.amigoconnect.facebook.traffic.connection.CountingConnManager;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.files.FileHelper;
import com.social.graph.GraphClient;

import java.util.Map;

public class TrafficCounter {
	private static TrafficCounter instance;

	private final Map<CountingConnManager, Point> pointsByConnection = Lists.newMap();

	protected TrafficCounter() {
	}

	public static TrafficCounter getInstance() {
		if (instance == null)
			instance = new TrafficCounter();
		return instance;
	}

	/**
	 * The wire reports running totals, so positive values replace the stored ones instead of being
	 * added; zero or negative values keep the previous count.
	 */
	public synchronized void addTraffic(int txBytes, int rxBytes, CountingConnManager cocoConnManager) {
		Point point = pointsByConnection.get(cocoConnManager);

		if (txBytes == -7 && rxBytes == -7) {
			// [Fake] Connection release
			if (point != null) {
				pointsByConnection.remove(cocoConnManager);
				int rx = point.y;
				int tx = point.x;
				Track.me("Dev", "Release connection. Receive: %s. Transmit: %s. Name: %s", FileHelper.formatSize(rx), FileHelper.formatSize(tx), cocoConnManager);
				// Счетчики полного трафика.
				GraphClient.totalTransmitted += txBytes > 0 ? txBytes : 0;
				GraphClient.totalReceived += rxBytes > 0 ? rxBytes : 0;
			}
		}

		if (point == null) {
			point = new Point();
		}
		if (txBytes > 0)
			point.x = txBytes;
		if (rxBytes > 0)
			point.y = rxBytes;

		pointsByConnection.put(cocoConnManager, point);
	}

	public String getSummary() {
		StringBuilder sb = new StringBuilder();

		Point traffic = sumPoints();
		int totalTx = GraphClient.totalTransmitted + traffic.x;
		int totalRx = GraphClient.totalReceived + traffic.y;
		sb.append("Total. Receive: ").append(FileHelper.formatSize(totalRx)).append(". ");
		sb.append("Transmit: ").append(FileHelper.formatSize(totalTx)).append(". ");
		sb.append("With opened clients. Receive: ").append(FileHelper.formatSize(traffic.y));
		sb.append(" Transmit: ").append(FileHelper.formatSize(traffic.x));
		return sb.toString();
	}

	/**
	 * Synchronized like addTraffic, so the sum does not run while the map is being changed.
	 */
	private synchronized Point sumPoints() {
		Point point = new Point();
		for (CountingConnManager cocoConnManager : pointsByConnection.keySet()) {
			Point connectionPoint = pointsByConnection.get(cocoConnManager);
			point.x += connectionPoint.x;
			point.y += connectionPoint.y;
		}
		return point;
	}
}
