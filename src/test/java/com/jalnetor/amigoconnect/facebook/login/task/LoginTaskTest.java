package com.jalnetor.amigoconnect.facebook.login.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.b.a.a;
import com.b.a.d;
import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.error.ApiNetworkException;
import com.jalnetor.amigoconnect.facebook.helpers.AndroidFacebookEnvironment;
import com.jalnetor.amigoconnect.facebook.http.FacebookClient;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.commons.inject.Bus;
import com.jalnetor.commons.inject.Container;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.inject.Module;
import com.jalnetor.localservice.LocalService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The login of the login screen: LoginTask posts the e-mail and password through LoginClient to
 * the local replacement of the service, as the background queue runs it.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class LoginTaskTest {

	/**
	 * The clients read the service's addresses when their classes load, which an earlier test in
	 * the same sandbox may have done before the service ran, so they are pointed at it here.
	 */
	@Before
	public void start() throws Exception {
		LocalService.start();
		FacebookClient.mobileUrl = System.getProperty(LocalService.MOBILE_URL);
		d.m = System.getProperty(LocalService.DIALOG_URL);
		final Bus bus = new Bus();
		Injector.setBus(bus);
		Injector.setContainer(new Container(new Module(bus) {
			@Override
			protected void configure() {
				bindInstance(d.class, new d("YOUR_FACEBOOK_APP_ID"));
				bindInstance(PhotoSource.class, new AndroidFacebookEnvironment());
			}
		}));
	}

	private static LoginTask login(String email, String password) {
		LoginTask task = new LoginTask(null);
		task.email = email;
		task.password = password;
		task.runSafely();
		return task;
	}

	@Test
	public void rightPasswordGivesTheUsersTokenAndTheSessionCookies() throws Exception {
		LoginTask task = login("alice@example.com", "alice-pass");

		assertNull(task.exception);
		// After the permissions dialog the result is the token itself, else the success redirect.
		String token = task.loginUrl.startsWith("fbconnect://") ? a.a(task.loginUrl).getString("access_token")
				: task.loginUrl;
		d client = new d("YOUR_FACEBOOK_APP_ID");
		client.a(token);
		assertEquals("Alice Adams", new JSONObject(client.a("me", null, "GET", null)).getString("name"));
		List<String> names = new ArrayList<String>();
		for (DomainCookie cookie : task.getCookies())
			names.add(cookie.name);
		assertTrue(names.toString(), names.contains("c_user") && names.contains("xs"));
	}

	@Test
	public void wrongPasswordFailsWithTheRedirectBackToTheLoginPage() {
		LoginTask task = login("alice@example.com", "wrong");

		assertTrue(String.valueOf(task.exception), task.exception instanceof ApiNetworkException);
		assertNull(task.getCookies());
	}
}
