/*
 * Attempts a background relogin after the token expires, using the login client from the injected
 * PhotoSource. A login result starting with "http" is not taken as a token, and the client's
 * access token is asked for instead. On success the session account gets the converted cookies and
 * the new token and is made current again. The token is then saved to TokenStore and an
 * AccountUpdateTask is posted to Database2. A missing token or any exception returns false.
 */
package com.jalnetor.amigoconnect.facebook.deferred.relogin;

import com.auth.token.TokenStore;
import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.callbacks.PhotoSource;
import com.jalnetor.amigoconnect.facebook.login.CookieConverter;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.login.client.LoginClient;
import com.jalnetor.amigoconnect.facebook.login.task.AccountUpdateTask;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class TokenRelogin {

	/**
	 * Returns true only after the new token is stored and the account update posted; exceptions
	 * are tracked and yield false.
	 */
	public boolean tryRelogin() {
		Track.me("FacebookProfile", "Token expired. Try background relogin");

		PhotoSource photoSource = Injector.get(PhotoSource.class);
		LoginClient client = photoSource.getLoginInfo();
		try {
			String access_token = client.getLoginResult();

			if (access_token == null) {
				return false;
			}

			// a URL is no token, so ask the login client for the access token
			if (access_token.startsWith("http")) {
				access_token = client.getAccessToken();
			}

			// still no token: relogin failed
			if (access_token == null || access_token.startsWith("http")) {
				return false;
			}

			Account account = AccountManager.session.account;
			account.cookies = convertCookies(client);
			account.token = access_token;
			// The login above cleared the profile's account: the current account, with its new
			// token, is handed on again.
			AccountManager.setCurrent(account);

			// BackgroundSyncController.startOrRestart compares this stored token with the one it
			// started with to decide whether to restart the sync.
			Injector.get(TokenStore.class).setToken(account.token);

			AccountUpdateTask task = new AccountUpdateTask(account, 4);
			Database2.post(task);

			return true;
		} catch (Exception e) {
			Track.it(e);
			return false;
		}
	}

	/**
	 * The client's cookies are converted to DomainCookie form by CookieConverter.
	 */
	private List<DomainCookie> convertCookies(LoginClient client) {
		List<Cookie> cookies = client.getCookies();
		return new CookieConverter().convert(cookies);
	}

}
