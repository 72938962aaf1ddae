// Stand-in for the sign-in SDK's Graph client under another name: the traffic totals and a plain read of one node; com.b.a.d is the client itself.
package com.social.graph;

import android.os.Bundle;

import java.io.IOException;

public abstract class GraphClient {
	/**
	 * Bytes sent and received by Graph requests, plus what the app's connection counters add.
	 */
	public static int totalTransmitted;
	public static int totalReceived;

	/**
	 * GET of a node or path with the given parameters; returns the response body.
	 */
	public abstract String request(String id, Bundle params) throws IOException;
}
