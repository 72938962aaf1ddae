package com.jalnetor.localservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.b.a.a;
import com.b.a.d;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's Graph client against the local replacement of the service: sign-in, a read, a write
 * read back, and FQL.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ServiceGraphTest {
	private LocalService service;
	private d client;

	@Before
	public void signIn() throws Exception {
		service = LocalService.start();
		client = new d("YOUR_FACEBOOK_APP_ID");
		client.a(a.a(new SignIn().redirect(service, "alice@example.com", "alice-pass")).getString("access_token"));
	}

	@Test
	public void signInHandsOutATokenOfTheUserOnlyForTheRightPassword() throws Exception {
		String redirect = new SignIn().redirect(service, "bob@example.com", "bob-pass");
		assertTrue(redirect, redirect.startsWith("fbconnect://success#access_token="));
		d bob = new d("YOUR_FACEBOOK_APP_ID");
		bob.a(a.a(redirect).getString("access_token"));
		assertEquals("Bob Brown", new JSONObject(bob.a("me", null, "GET", null)).getString("name"));

		assertNull(new SignIn().redirect(service, "bob@example.com", "wrong"));
	}

	@Test
	public void readsTheUserAndFriends() throws Exception {
		Bundle params = new Bundle();
		params.putString("fields", "name,email,picture");
		JSONObject me = new JSONObject(client.a("me", params, "GET", null));
		assertEquals("1001", me.getString("id"));
		assertEquals("Alice Adams", me.getString("name"));
		assertEquals("alice@example.com", me.getString("email"));
		assertTrue(me.getJSONObject("picture").getJSONObject("data").getString("url").startsWith(service.cdnUrl()));

		JSONArray friends = new JSONObject(client.a("me/friends", null, "GET", null)).getJSONArray("data");
		assertEquals("[Bob Brown, Carol Clark, Dave Dunn]", names(friends).toString());
	}

	@Test
	public void wallPostIsReadBackWithItsLikeThenDeleted() throws Exception {
		Bundle post = new Bundle();
		post.putString("message", "Hello from the test");
		String id = new JSONObject(client.a("1002/feed", post, "POST", null)).getString("id");
		assertEquals("true", client.a(id + "/likes", null, "POST", null));

		JSONObject first = new JSONObject(client.a("1002/feed", null, "GET", null)).getJSONArray("data").getJSONObject(0);
		assertEquals(id, first.getString("id"));
		assertEquals("Hello from the test", first.getString("message"));
		assertEquals("1001", first.getJSONObject("from").getString("id"));
		assertEquals(1, first.getJSONObject("likes").getInt("count"));

		assertEquals("true", client.a(id, null, "DELETE", null));
		assertEquals("GraphMethodException", new JSONObject(client.a(id, null, "GET", null)).getJSONObject("error").getString("type"));

		// Erin is no friend of Alice's, so her wall is closed to Alice.
		JSONObject refused = new JSONObject(client.a("1005/feed", post, "POST", null)).getJSONObject("error");
		assertEquals(200, refused.getInt("code"));
	}

	@Test
	public void fqlMultiqueryAnswersEachNamedQueryForTheViewer() throws Exception {
		Bundle params = new Bundle();
		params.putString("query", "{\"threads\":\"SELECT thread_id FROM thread WHERE folder_id=0 ORDER BY thread_id\","
				+ "\"authors\":\"SELECT uid, name FROM user WHERE uid IN (SELECT author_id FROM message WHERE thread_id IN"
				+ " (SELECT thread_id FROM #threads)) ORDER BY name\"}");
		JSONArray data = new JSONObject(client.a(null, params, "GET", null)).getJSONArray("data");
		assertEquals("threads", data.getJSONObject(0).getString("name"));
		assertEquals("[{\"thread_id\":\"8001\"},{\"thread_id\":\"8002\"}]", data.getJSONObject(0).getJSONArray("fql_result_set").toString());
		assertEquals("authors", data.getJSONObject(1).getString("name"));
		assertTrue(names(data.getJSONObject(1).getJSONArray("fql_result_set")).contains("Carol Clark"));

		// Carol is only in the group thread.
		d carol = new d("YOUR_FACEBOOK_APP_ID");
		carol.a(a.a(new SignIn().redirect(service, "carol@example.com", "carol-pass")).getString("access_token"));
		params.putString("query", "SELECT thread_id FROM thread WHERE folder_id=0");
		assertEquals("[{\"thread_id\":\"8002\"}]", new JSONObject(carol.a(null, params, "GET", null)).getJSONArray("data").toString());
	}

	@Test
	public void badTokenAnswersAnOAuthExceptionAboutTheToken() throws Exception {
		client.a("not-a-token");
		String answer = client.a("me", null, "GET", null);
		assertTrue(answer, answer.startsWith("{\"error"));
		JSONObject error = new JSONObject(answer).getJSONObject("error");
		assertEquals("OAuthException", error.getString("type"));
		assertTrue(error.getString("message").contains("token"));
	}

	private static List<String> names(JSONArray users) throws Exception {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < users.length(); i++)
			names.add(users.getJSONObject(i).getString("name"));
		return names;
	}
}
