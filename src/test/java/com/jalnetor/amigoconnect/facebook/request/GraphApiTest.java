package com.jalnetor.amigoconnect.facebook.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.app.account.AccountSettings;
import com.b.a.d;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.error.ApiWarningException;
import com.jalnetor.amigoconnect.facebook.graph.BatchRequest;
import com.jalnetor.amigoconnect.facebook.graph.MultiQuery;
import com.jalnetor.amigoconnect.facebook.helpers.AndroidFacebookEnvironment;
import com.jalnetor.amigoconnect.facebook.login.client.LoginClient;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.tasks.types.common.GroupFeedTask;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.amigoconnect.facebook.wall.model.PicturePost;
import com.jalnetor.commons.inject.Bus;
import com.jalnetor.commons.inject.Container;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.inject.Module;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;

/**
 * Graph requests as the app sends them, answered by a local server that d is pointed at: pages
 * and FQL result sets become model objects, batch answers are split, error answers are raised.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class GraphApiTest {
	private HttpServer server;
	/** Method, path, and the query or form parameters of each request. */
	private final List<String[]> received = new ArrayList<String[]>();
	private String reply = "";
	private int logins;
	private Boolean authorized;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			String query = exchange.getRequestURI().getRawQuery();
			received.add(new String[] { exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
					body.size() > 0 ? body.toString("UTF-8") : query });
			byte[] bytes = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		System.setProperty(d.GRAPH_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");

		final Bus bus = new Bus();
		final d client = new d("app-1");
		Injector.setBus(bus);
		Injector.setContainer(new Container(new Module(bus) {
			@Override
			protected void configure() {
				bindInstance(d.class, client);
				bindSingleton(ApiErrorHandler.class);
				bindInstance(AccountSettings.class, new AccountSettings() {
					@Override
					public void setAuthorized(boolean value) {
						authorized = value;
					}
				});
				bindInstance(PhotoSource.class, new AndroidFacebookEnvironment() {
					@Override
					public LoginClient getLoginInfo() {
						// The relogin starts here; without a login client it fails.
						logins++;
						return null;
					}
				});
			}
		}));
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty(d.GRAPH_URL);
		LinkCache.getInstance().reset();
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
	public void groupFeedPageBecomesPostsWithTheirAuthors() throws Exception {
		reply = "{\"data\":["
				+ "{\"id\":\"g1_2\",\"from\":{\"id\":\"6\",\"name\":\"Bob\"},\"type\":\"photo\","
				+ "\"picture\":\"https://cdn.example/p.jpg\",\"updated_time\":\"2013-05-02T10:00:00+0000\"},"
				+ "{\"id\":\"g1_1\",\"from\":{\"id\":\"5\",\"name\":\"Ann\"},\"type\":\"status\",\"message\":\"Hello\","
				+ "\"comments\":{\"count\":2},\"updated_time\":\"2013-05-01T10:00:00+0000\"}],"
				+ "\"paging\":{\"next\":\"https://graph.facebook.com/g1/feed?until=1\"}}";
		GroupFeedTask task = new GroupFeedTask("g1", null);

		task.runSafely();

		assertNull(task.exception);
		String[] request = received.get(0);
		assertEquals("GET", request[0]);
		assertEquals("/g1/feed", request[1]);
		assertEquals("from,message,picture,likes,comments,type,updated_time", param(request[2], "fields"));
		assertEquals("25", param(request[2], "limit"));
		List<DatedPost> posts = task.getItems();
		assertEquals(2, posts.size());
		// Sorted by date, oldest first.
		DatedPost status = posts.get(0);
		assertEquals("g1_1", status.objectId);
		assertEquals("Hello", status.summary.toString());
		assertEquals(2, status.commentCount);
		assertEquals("Ann", status.from.name);
		assertTrue(posts.get(1) instanceof PicturePost);
		assertEquals("https://cdn.example/p.jpg", ((PicturePost) posts.get(1)).attachment.getUrl());
		// Authors become links of the cache, the one place each user is kept.
		assertTrue(LinkCache.getInstance().getLinkByUrl("6") == posts.get(1).from);
	}

	@Test
	public void fqlResultSetsGiveTheirRowsAndTheUsersOfTheSharedUsersQuery() throws Exception {
		reply = "{\"data\":["
				+ "{\"name\":\"threads\",\"fql_result_set\":[{\"thread_id\":\"t1\",\"snippet\":\"Hi\"}]},"
				+ "{\"name\":\"users\",\"fql_result_set\":[{\"uid\":\"5\",\"name\":\"Ann\"},{\"uid\":\"6\",\"name\":\"Bob\"}]}]}";
		MultiQuery fql = GraphRequest.getInstance().getFql();
		fql.addQuery("threads", "SELECT thread_id, snippet, recipients FROM thread WHERE folder_id = 0", "recipients");

		JSONArray result = fql.execute();

		JSONObject queries = new JSONObject(param(received.get(0)[2], "q"));
		assertEquals("/fql", received.get(0)[1]);
		assertEquals("SELECT uid, name FROM user WHERE uid IN (SELECT recipients FROM #threads)",
				queries.getString("users"));
		assertEquals("t1", fql.getResult(result, "threads").getString("thread_id"));
		FacebookUser bob = LinkCache.getInstance().getLinkByUrl("6");
		assertEquals("Bob", bob.name);
		assertTrue(fql.isEmpty());
	}

	@Test
	public void batchAnswerIsSplitIntoPartsInTheOrderTheRequestsWereAdded() throws Exception {
		reply = "[{\"code\":200,\"body\":\"{\\\"data\\\":[{\\\"id\\\":\\\"1\\\"},{\\\"id\\\":\\\"2\\\"}]}\"},"
				+ "{\"code\":200,\"body\":\"{\\\"data\\\":[]}\"},"
				+ "{\"code\":400,\"body\":\"{\\\"error\\\":{\\\"message\\\":\\\"Unsupported delete\\\",\\\"type\\\":\\\"GraphMethodException\\\",\\\"code\\\":100}}\"}]";
		BatchRequest batch = GraphRequest.getInstance().getQuery();
		batch.add("GET", "me/friends");
		batch.add("GET", "me/albums");
		batch.add("DELETE", "42");

		JSONArray parts = batch.send();

		String[] request = received.get(0);
		assertEquals("POST", request[0]);
		assertEquals("/batch", request[1]);
		JSONArray sent = new JSONArray(param(request[2], "batch"));
		assertEquals("me/friends", sent.getJSONObject(0).getString("relative_url"));
		assertEquals("DELETE", sent.getJSONObject(2).getString("method"));
		assertEquals(2, batch.getResultArray(parts, 0).length());
		assertEquals(0, batch.getResultArray(parts, 1).length());
		try {
			batch.getResultObject(parts, 2);
			fail();
		} catch (ApiException e) {
			assertEquals("Unsupported delete", e.getMessage());
			assertEquals(100, e.code);
		}
		assertTrue(batch.isEmpty());
	}

	@Test
	public void errorAnswerIsRaisedWithItsTypeAndCodes() throws Exception {
		reply = "{\"error\":{\"message\":\"(#803) Some of the aliases you requested do not exist\","
				+ "\"type\":\"GraphMethodException\",\"code\":803,\"error_subcode\":7}}";
		try {
			GraphRequest.getInstance().getJson("nobody");
			fail();
		} catch (ApiException e) {
			assertFalse(e instanceof ApiWarningException);
			assertEquals("(#803) Some of the aliases you requested do not exist", e.getMessage());
			assertEquals("GraphMethodException", e.source);
			assertEquals(803, e.code);
			assertEquals(7, e.subcode);
		}
		assertEquals(0, logins);
		assertNull(authorized);
	}

	@Test
	public void expiredTokenStartsReloginAndOnFailureMarksTheAccountUnauthorized() throws Exception {
		reply = "{\"error\":{\"message\":\"Error validating access token: Session has expired\","
				+ "\"type\":\"OAuthException\",\"code\":190,\"error_subcode\":463}}";
		try {
			GraphRequest.getInstance().getJson("me");
			fail();
		} catch (ApiWarningException e) {
			assertEquals(190, e.code);
			assertEquals("OAuthException", e.source);
		}
		assertEquals(1, logins);
		assertEquals(Boolean.FALSE, authorized);
		assertEquals(1, received.size());
	}
}
