/*
 * Background job behind the HTTP clients debug button. In open mode it resets the client pool,
 * acquires httpClientCount clients, sends a GET with each and reads the body. In close mode it
 * reports the counts, closes every pooled client and resets the pool. Either way, the pool counts
 * are shown through the dialog on its activity.
 */
package com.jalnetor.amigoconnect.debug2;

import com.jalnetor.amigoconnect.facebook.http.HttpClientPool;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.HttpUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class HttpClientsRunnable implements Runnable {
	final DebugActionsDialog owner;
	private final boolean isOpen;

	HttpClientsRunnable(DebugActionsDialog owner, boolean isOpen) {
		this.owner = owner;
		this.isOpen = isOpen;
	}

	@Override
	public void run() {
		if (isOpen) {
			HttpClientPool.resetPool();
			for (int i = 0; i < owner.httpClientCount; i++) {
				DefaultHttpClient client = HttpClientPool.acquireHttpClient();

				HttpGet get = new HttpGet("https://www.facebook.com/");

				try {
					HttpResponse response = client.execute(get);
					HttpUtils.readBody(response, false);
				} catch (IOException e) {
					// A failed request only goes to Track.it and the loop goes on, so one network
					// error does not stop the remaining clients.
					Track.it(e);
				}
			}

			owner.runInActivity(owner.activity, "Add 20 http clients. %s", HttpClientPool.getClientCounts());
		} else {
			// Counts are reported before closing, so the message shows the pool as it was.
			owner.runInActivity(owner.activity, "Close all clients. %s", HttpClientPool.getClientCounts());
			HttpClientPool.closeAllClients();
			HttpClientPool.resetPool();
		}
	}
}
