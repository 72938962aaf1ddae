/*
 * Server-side logout run on its own thread for LogoutTask: it logs out the task's cookie sessions
 * through LogoutClient, calls the injected object with null, then sends an expire-session request
 * built from the captured token and logs the response. Every failure is tracked and swallowed.
 */
package com.jalnetor.amigoconnect.facebook.login.task;

import com.jalnetor.amigoconnect.debug.DebugUtils;
import com.jalnetor.amigoconnect.facebook.http.HttpClientPool;
import com.jalnetor.amigoconnect.facebook.login.client.LogoutClient;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.util.HttpUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class LogoutRunnable implements Runnable {

	final LogoutTask owner;

	LogoutRunnable(LogoutTask logoutTask) {
		owner = logoutTask;
	}

	@Override
	public void run() {
		try {
			com.b.a.d session = Injector.get(com.b.a.d.class);
			// Captured before the call with null below; it is used as access_token in the request.
			String token = session.b();

			try {
				// A failure here is tracked so the expire request still goes out.
				new LogoutClient().logout(owner.sessions);
			} catch (Exception e) {
				Track.it(e);
			}

			session.a(null);

			DefaultHttpClient client = null;
			try {
				client = HttpClientPool.acquireHttpClient();

				// The base address comes from the amigoconnect.api.url system property, with a
				// default, and must end with a slash because restserver.php is appended directly.
				String url = String.format("%srestserver.php?access_token=%s&method=auth.expireSession&format=json",
						System.getProperty("amigoconnect.api.url", "https://api.facebook.com/"), token);

				// The token is masked in the log.
				Track.me("Dev", "Logout URL: %s", url.replace("access_token=" + token, "access_token=***"));

				HttpResponse response = client.execute(new HttpGet(url));

				Track.me("Dev", "Response: %s", response);

				String string = HttpUtils.readBody(response, false);

				DebugUtils.saveResponseToFile(string);

				Track.me("Dev", "Response text: %s", string);
			} finally {
				// Runs even when acquisition failed, in which case client is null.
				HttpClientPool.releaseHttpClient(client);
			}
		} catch (Exception e) {
			Track.it(e);
		}
	}

}
