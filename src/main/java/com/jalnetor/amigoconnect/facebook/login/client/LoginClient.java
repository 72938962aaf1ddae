package com.jalnetor.amigoconnect.facebook.login.client;

import android.os.Bundle;

import com.b.a.d;
import com.jalnetor.amigoconnect.constants.AccountManager;
import com.jalnetor.amigoconnect.facebook.http.FacebookClient;
import com.jalnetor.amigoconnect.facebook.http.HttpClientPool;
import com.jalnetor.amigoconnect.facebook.login.FacebookSession;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.error.ApiNetworkException;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.util.HtmlUtils;
import com.jalnetor.yura.commons.util.IoUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.cookie.Cookie;

public class LoginClient extends FacebookClient {
	private final d logger = Injector.get(d.class);
	private final Bundle params = new Bundle();
	private final String scope = FacebookSession.getScope();
	private int position;

	@Override
	protected void initHttpClient() {
		HttpClientPool.resetPool();
		super.initHttpClient();
	}

	public String getLoginResult() throws Exception {
		final Account account = AccountManager.httpClient.loginInfo;
		return login(account.email, account.password);
	}

	/**
	 * Clears the stored account, loads the OAuth page for its hidden m_ts and li inputs, then
	 * posts the credentials. Returns the redirect location, or a token found after a permissions
	 * request.
	 */
	public String login(final String aEmail, final String aPassword) throws Exception {
		clearSession();
		fetch(buildOAuthUrl());
		final String loginUrl = buildLoginUrl();
		addFormField("email", aEmail);
		addFormField("pass", aPassword);
		addFormField("login", "Log In");
		// m_ts and li are read from the OAuth page fetched above, so that fetch must come first.
		addFormField("m_ts", HtmlUtils.findInputValue(responseBody, "m_ts"));
		addFormField("li", HtmlUtils.findInputValue(responseBody, "li"));
		addFormField("signup_layout", "bottom_link");
		addFormField("laststage", "first");
		String location = fetchKeepForm(loginUrl);
		// A redirect back to the plain login page is reported as a network error, not as a
		// message-box error.
		if (!Strings.isEmpty(location)) {
			if (location.startsWith(mobileUrl + "login.php"))
				throw new ApiNetworkException();
		}
		// Throws ApiException when the page shows a message box, before any location check.
		checkErrorMessage();
		if (Strings.isEmpty(location) || !location.startsWith("fbconnect://success")) {
			if (location.startsWith("https://m.facebook.com/dialog/permissions.request")) {
				// After a permissions-request redirect, the session's permissions URL is fetched
				// and a token found in that reply replaces the location.
				location = FacebookSession.getPermissionsUrl();
				fetch(location);
				String token = detectError();
				if (token != null)
					location = token;
			}
		}
		return location;
	}

	/**
	 * Acts only when the last page says the app is already authorized; then it posts the confirm
	 * form and returns the token from that reply, else null.
	 */
	public String getAccessToken() throws Exception {
		String location = null;
		if (responseBody == null || !responseBody.contains("You have already authorized"))
			return location;
		clearForm();
		addFormField("app_id", "YOUR_FACEBOOK_APP_ID");
		addFormField("redirect_uri", "fbconnect://success");
		addFormField("display", "touch");
		addFormField("from_post", "1");
		addFormField("return_format", "access_token");
		addFormField("__CONFIRM__", "OK");
		fetchKeepForm(mobileUrl + "dialog/oauth/confirm");
		return detectError();
	}

	// Extracts the access token from the last response body, or null
	public String detectError() {
		String token = null;
		if (responseBody != null) {
			// Example: a body holding access_token=ABC123&expires yields ABC123; the token must be
			// followed by &, a quote or ;.
			var pattern = Pattern.compile("access_token=([0-9a-zA-Z]+)[&\";]+");
			var m = pattern.matcher(responseBody);
			if (m.find())
				token = m.group(1);
		}
		return token;
	}

	// Cookies of the current HTTP session
	public List<Cookie> getCookies() {
		try {
			// The cookie list is taken before close runs in finally.
			return getHttpClient().getCookieStore().getCookies();
		} finally {
			releaseClient();
		}
	}

	private void checkErrorMessage() throws ApiException {
		if (Strings.isEmpty(responseBody))
			return;
		// position is shared with fetchInternal, so main_message is searched before sub_message
		// and each search resumes where the last ended.
		position = responseBody.indexOf("class=\"UIMessageBox\"");
		if (position == -1)
			return;
		// The marker is 20 characters, so the search resumes 20 characters past its end.
		position += 40;
		var mainMessage = fetchInternal("main_message");
		var subMessage = fetchInternal("sub_message");
		if (mainMessage == null && subMessage == null) {
			var body = getBodyText();
			var errorMessage = "Unknown response from facebook";
			if (body != null)
				errorMessage += "\r\n" + body;
			throw new ApiException(errorMessage);
		}

		String errorMessage;
		if (subMessage != null)
			if (mainMessage != null)
				errorMessage = mainMessage + "\r\n" + subMessage;
			else
				errorMessage = subMessage;
		else
			errorMessage = mainMessage;

		throw new ApiException(errorMessage);
	}

	/**
	 * Returns the text between the first > after the key and the next </, e.g. "Wrong pass" from
	 * main_message">Wrong pass</div>. A miss returns null; a -1 left in position makes the next
	 * indexOf start at 0.
	 */
	private String fetchInternal(String subMessage) {
		String value = null;
		position = responseBody.indexOf(subMessage, position);
		if (position != -1) {
			position = responseBody.indexOf(">", position);
			if (position != -1) {
				int endPos = responseBody.indexOf("</", position + 1);
				if (endPos != -1) {
					value = responseBody.substring(position + 1, endPos);
					position = endPos + 1;
				}
			}
		}
		return value;
	}

	private void clearSession() {
		// Only the stored account is cleared; the shared client stays.
		if (AccountManager.httpClient != null)
			AccountManager.httpClient.loginInfo = null;
	}

	protected String buildOAuthUrl() throws UnsupportedEncodingException {
		params.putString("scope", scope);
		return logger.a(params, "oauth");
	}

	private String buildLoginUrl() {
		var appId = logger.c();
		var url = new StringBuilder();
		url.append(mobileUrl).append("login.php?fbconnect=1&skip_api_login=1&m=m&next=");
		url.append("https://m.facebook.com/dialog/permissions.request?");
		url.append("_path=permissions.request&");
		url.append("app_id=").append(appId).append("&");
		url.append("redirect_uri=fbconnect://success&");
		url.append("display=touch&");
		url.append("type=user_agent&");
		url.append("perms=").append(scope);
		url.append("&fbconnect=1&");
		url.append("from_login=1&");
		url.append("client_id=").append(appId).append("&");
		url.append("refsrc=http://m.facebook.com/login.php&");
		url.append("app_id=").append(appId).append("&");
		url.append("cancel=fbconnect://success?error_reason=user_denied&error=access_denied&error_description=");
		var encodedString = IoUtils.urlEncode("The user denied your request.");
		url.append(encodedString).append("&refid=9");
		return url.toString();
	}

	@Override
	protected boolean shouldSkipLogin() {
		return true;
	}
}
