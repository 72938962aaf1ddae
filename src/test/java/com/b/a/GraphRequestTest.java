package com.b.a;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;

/** The Graph call behind every request: a real HTTP exchange with a local server. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class GraphRequestTest {
	private HttpServer server;
	private final List<String[]> received = new ArrayList<String[]>();
	private int status = 200;
	private String reply = "";

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			received.add(new String[] { exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
					exchange.getRequestURI().getRawQuery(), body.toString("UTF-8") });
			byte[] bytes = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		System.setProperty(d.GRAPH_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty(d.GRAPH_URL);
	}

	private static String param(String encoded, String name) throws Exception {
		for (String pair : encoded.split("&")) {
			String[] kv = pair.split("=", 2);
			if (URLDecoder.decode(kv[0], "UTF-8").equals(name))
				return URLDecoder.decode(kv[1], "UTF-8");
		}
		return null;
	}

	@Test
	public void getSendsTokenAndParamsInQueryAndReturnsBody() throws Exception {
		reply = "{\"data\":[{\"id\":\"7\",\"name\":\"Ann\"}]}";
		d client = new d("app-1");
		client.a("TOKEN/1");
		Bundle params = new Bundle();
		params.putString("fields", "id,name");

		String body = client.a("me/friends", params, "GET", null);

		assertEquals(reply, body);
		String[] r = received.get(0);
		assertEquals("GET", r[0]);
		assertEquals("/me/friends", r[1]);
		assertEquals("TOKEN/1", param(r[2], "access_token"));
		assertEquals("id,name", param(r[2], "fields"));
	}

	@Test
	public void postSendsFormBodyAndReturnsErrorBody() throws Exception {
		status = 400;
		reply = "{\"error\":{\"message\":\"Invalid token\",\"type\":\"OAuthException\"}}";
		d client = new d("app-1");
		client.a("TOKEN2");
		Bundle params = new Bundle();
		params.putString("message", "Hello, world & all");

		String body = client.a("42/feed", params, "POST", null);

		assertEquals(reply, body);
		String[] r = received.get(0);
		assertEquals("POST", r[0]);
		assertEquals("/42/feed", r[1]);
		assertEquals("Hello, world & all", param(r[3], "message"));
		assertEquals("TOKEN2", param(r[3], "access_token"));
	}

	@Test
	public void fqlQueryWithoutPathGoesToFql() throws Exception {
		reply = "{\"data\":[]}";
		d client = new d("app-1");
		client.a("T3");
		Bundle params = new Bundle();
		params.putString("query", "{\"users\":\"SELECT uid FROM user WHERE uid=me()\"}");

		client.a(null, params, "GET", null);

		String[] r = received.get(0);
		assertEquals("/fql", r[1]);
		assertEquals("{\"users\":\"SELECT uid FROM user WHERE uid=me()\"}", param(r[2], "q"));
		assertEquals("T3", param(r[2], "access_token"));
	}
}
