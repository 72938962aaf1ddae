package com.jalnetor.amigoconnect.facebook.login;

import android.os.Bundle;
import android.webkit.CookieManager;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.constants.DebugFlags;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.login.activity.FacebookLoginActivity;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.login.task.LogoutTask;
import com.jalnetor.amigoconnect.facebook.login.task.RefreshJob;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.util.ActivityNav;

import java.util.ArrayList;
import java.util.List;

/**
 * The OAuth session of the login screens: the permission scope and URLs, the redirect that ends a
 * web login, and logout.
 */
public class FacebookSession {
	public static final String REDIRECT_URI = "fbconnect://success";
	private static final String EXTRA_COOKIES = "com.jalnetor.amigoconnect.extra.EXTRA_COOKIES";

	/**
	 * The permissions of DebugFlags, comma separated.
	 */
	public static String getScope() {
		StringBuilder sb = new StringBuilder();
		for (String p : DebugFlags.permissions) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append(p);
		}
		return sb.toString();
	}

	/**
	 * The mobile permissions dialog of the app; it redirects to fbconnect://success with the token.
	 */
	public static String getPermissionsUrl() {
		return com.b.a.d.m + "permissions.request?_path=permissions.request&app_id="
				+ DebugFlags.appId + "&redirect_uri=" + REDIRECT_URI + "&display=touch&type=user_agent&perms="
				+ getScope() + "&fbconnect=1&from_login=1";
	}

	/**
	 * What the login web view opens: the permissions dialog, which asks to log in first when needed.
	 */
	public static String getLoginUrl() {
		return getPermissionsUrl();
	}

	/**
	 * Decides a web view redirect: 1 when the URL ended the login (the callback has the outcome), 0
	 * when the web view loads it itself, and 2 when it is loaded in the same view.
	 */
	public static int handleUrl(String url, com.b.a.c callback, List<DomainCookie> cookies) {
		if (url.startsWith(REDIRECT_URI)) {
			Bundle values = com.b.a.a.a(url);
			String error = values.getString("error");
			if (error == null)
				error = values.getString("error_type");
			if (error == null)
				startLogin(values, callback, cookies);
			else if (error.equals("access_denied") || error.equals("OAuthAccessDeniedException"))
				callback.a();
			else
				callback.a(new com.b.a.h(error));
			return 1;
		}
		if (url.startsWith("fbconnect://cancel")) {
			callback.a();
			return 1;
		}
		if (url.contains("touch"))
			return 0;
		return 2;
	}

	/**
	 * Gives the session the token of the values and, when the session takes it, hands the values
	 * with the cookies (as domain, name, value triples) to the callback.
	 */
	public static void startLogin(Bundle values, com.b.a.c callback, List<DomainCookie> cookies) {
		com.b.a.d session = Injector.get(com.b.a.d.class);
		session.a(values.getString("access_token"));
		if (!session.a()) {
			callback.a(new com.b.a.h("Failed to receive access token."));
			return;
		}
		ArrayList<String> triples = new ArrayList<String>();
		if (cookies != null)
			for (DomainCookie cookie : cookies) {
				triples.add(cookie.domain);
				triples.add(cookie.name);
				triples.add(cookie.value);
			}
		values.putStringArrayList(EXTRA_COOKIES, triples);
		callback.a(values);
	}

	/**
	 * Reads the cookie triples that startLogin stored in the values.
	 */
	static List<DomainCookie> readCookies(Bundle values) {
		List<DomainCookie> cookies = new ArrayList<DomainCookie>();
		List<String> triples = values.getStringArrayList(EXTRA_COOKIES);
		if (triples != null)
			for (int i = 0; i + 2 < triples.size(); i += 3) {
				DomainCookie cookie = new DomainCookie();
				cookie.domain = triples.get(i);
				cookie.name = triples.get(i + 1);
				cookie.value = triples.get(i + 2);
				cookies.add(cookie);
			}
		return cookies;
	}

	/**
	 * Fills the account being logged in (the pending one, or a new one) from the form and the
	 * session values. The job loads its user, and the login screen then saves it.
	 */
	public static RefreshJob createRefreshJob(String email, String password, Bundle values,
			FacebookLoginActivity activity) {
		Account account = FacebookLoginActivity.pendingAccount;
		if (account == null) {
			account = new Account();
			FacebookLoginActivity.pendingAccount = account;
		}
		account.email = email;
		account.password = password;
		account.token = values.getString("access_token");
		account.cookies = readCookies(values);
		return new RefreshJob(activity);
	}

	/**
	 * Drops the web view's cookies once the account holds them.
	 */
	public static void clear() {
		CookieManager.getInstance().removeAllCookie();
	}

	/**
	 * Ends the session of the current account on the server and here, and opens the login screen.
	 */
	public static void logout(ActivityWithProgress activity) {
		Account account = FacebookUtils.getCurrentAccount();
		Database2.post(new LogoutTask(account == null ? new ArrayList<DomainCookie>() : account.cookies));
		FacebookLoginActivity.pendingAccount = null;
		AccountManager.setCurrent(null);
		ActivityNav.replaceActivity(activity, FacebookLoginActivity.class);
	}
}
