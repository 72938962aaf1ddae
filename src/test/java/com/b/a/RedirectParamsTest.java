package com.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;

/** The login redirect that the web login screens read the token or the error from. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class RedirectParamsTest {
	@Test
	public void readsTokenFromFragmentAndErrorFromQuery() {
		Bundle success = a.a("fbconnect://success#access_token=AAA%2Bb%3D&expires_in=5183");
		assertEquals("AAA+b=", success.getString("access_token"));
		assertEquals("5183", success.getString("expires_in"));
		assertNull(success.getString("error"));

		Bundle denied = a.a("fbconnect://success?error_reason=user_denied&error=access_denied#_=_");
		assertEquals("access_denied", denied.getString("error"));
		assertEquals("user_denied", denied.getString("error_reason"));
		assertNull(denied.getString("access_token"));
	}
}
