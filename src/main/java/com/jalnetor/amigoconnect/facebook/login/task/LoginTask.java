/*
 * Background login step: it passes email and password to the LoginClient from the injected
 * PhotoSource, and keeps the returned string in loginUrl and the client's cookies as DomainCookie
 * objects for the activity that receives the finished task.
 */
package com.jalnetor.amigoconnect.facebook.login.task;

import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.amigoconnect.facebook.login.CookieConverter;
import com.jalnetor.amigoconnect.facebook.login.client.LoginClient;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.SafeTask;
import com.jalnetor.commons.inject.Injector;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class LoginTask extends SafeTask {

	/**
	 * Either a URL to load or, as FacebookLoginActivity treats it, an access token.
	 */
	public String loginUrl;
	/**
	 * email and password must be set before the task runs.
	 */
	public String email;
	public String password;

	private List<DomainCookie> cookies;

	public LoginTask(EventReceiver eventReceiver) {
		super(eventReceiver);
	}

	@Override
	protected void execute() throws Exception {
		LoginClient client = Injector.get(PhotoSource.class).getLoginInfo();
		loginUrl = client.login(email, password);
		List<Cookie> cookies = client.getCookies();
		this.cookies = new CookieConverter().convert(cookies);
	}

	public List<DomainCookie> getCookies() {
		// null until execute has completed.
		return cookies;
	}

}
