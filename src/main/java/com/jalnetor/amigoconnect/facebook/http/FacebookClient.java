/*
 * Base for HTTP clients that talk to the site using a logged-in session. Subclasses queue form
 * fields, then call fetch, fetchKeepForm or fetchHead. Each of these returns the Location of a 302
 * response or null, and leaves the status code and body in fields. Unless shouldSkipLogin is
 * overridden, a fetch first seeds the cookie store from stored session cookies and gets the
 * fb_dtsg form token, then sends the request. If the body shows a session or token error, it
 * repairs that and sends once more. executeRequest scrapes the token from each body into a static
 * field shared by all instances.
 */
package com.jalnetor.amigoconnect.facebook.http;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.constants.DebugFlags;
import com.jalnetor.amigoconnect.debug.DebugUtils;
import com.jalnetor.amigoconnect.facebook.deferred.relogin.TokenRelogin;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.HtmlUtils;
import com.jalnetor.yura.commons.util.HttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EntityUtils;

public abstract class FacebookClient {
	// The system properties amigoconnect.www.url and amigoconnect.mobile.url point the hosts elsewhere.
	public static String wwwUrl = System.getProperty("amigoconnect.www.url", "https://www.facebook.com/");

	public static String mobileUrl = System.getProperty("amigoconnect.mobile.url", "https://m.facebook.com/");
	public static String secureUrl = System.getProperty("amigoconnect.www.url", "https://www.facebook.com/");

	/**
	 * Sentinel that fetchWithCookies returns when login handling is skipped, telling fetchChecked
	 * to send the request itself.
	 */
	private static final String READY_TOKEN = "READY_FOR_REQUEST";
	/**
	 * Markup of a password input; a response containing it is treated by detectError as a lost
	 * session.
	 */
	private static final String PASSWORD_MARKER = "name=\"pass\" type=\"password\"";
	private static final String FB_DTSG_NAME = "fb_dtsg";

	/**
	 * Built once at class load from wwwUrl, so later changes to wwwUrl do not change the login URL
	 * that executeRequest and detectError compare against.
	 */
	private static final String loginUrl = String.format("%slogin.php", wwwUrl);
	/**
	 * Put in place of an empty body after a 302 to the login page, so that detectError, which
	 * searches the body for this text, reports error 1.
	 */
	private static final String loginUrlParam = "url=" + loginUrl;

	/**
	 * Static, so a token scraped by one instance is posted by every instance. It is replaced only
	 * when a body contains a non-empty value, and cleared on error 2.
	 */
	private static String dtsgToken;

	private String userAgent;
	private DefaultHttpClient httpClient;
	private int statusCode;
	/**
	 * Body of the last executeRequest, or null when there was no entity. handleError and
	 * detectError read this field to judge the previous request.
	 */
	protected String responseBody;
	/**
	 * A non-null formEntity is what turns a GET into a POST and makes ensureDtsgToken fetch a
	 * token. formParts holds the same parts so that executeRequest can rebuild the form with the
	 * token added.
	 */
	private MultipartEntity formEntity;
	private final List<FormBodyPart> formParts = new ArrayList<FormBodyPart>();
	private Charset charset;

	/**
	 * Lazily takes a client from the pool. After releaseClient, the next call may get a different
	 * pooled client with an empty cookie store, which loadStoredCookiesIfEmpty then refills.
	 */
	public DefaultHttpClient getHttpClient() {
		if (httpClient == null)
			initHttpClient();
		return httpClient;
	}

	/**
	 * Drops any queued fields first, so this always sends a GET even if fields were added
	 * beforehand.
	 */
	protected String fetch(String url) throws Exception {
		clearForm();
		return fetchInternal(url);
	}

	protected String fetchHead(String url) throws Exception {
		clearForm();
		return fetchChecked(url, true);
	}

	/**
	 * Posts the queued fields. They stay queued after the call, so the retry in fetchWithCookies
	 * resends the same fields.
	 */
	protected String fetchKeepForm(String url) throws Exception {
		return fetchInternal(url);
	}

	protected void setHttpClient(DefaultHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	protected void releaseClient() {
		if (httpClient != null) {
			HttpClientPool.releaseHttpClient(httpClient);
			httpClient = null;
		}
	}

	private String fetchInternal(String url) throws Exception {
		return fetchChecked(url, false);
	}

	/**
	 * The result is the Location of the final request's 302 response, or null.
	 */
	private String fetchChecked(String url, boolean isHead) throws Exception {
		String sret = fetchWithCookies(url, isHead);
		if (READY_TOKEN.equals(sret)) {
			sret = executeRequest(url, formEntity, isHead);
		}
		return sret;
	}

	/**
	 * HEAD takes priority over a form; a non-null form makes a POST. The method stores statusCode
	 * and responseBody, may update dtsgToken, and returns the Location only for status 302.
	 */
	protected String executeRequest(String url, MultipartEntity form, boolean isHead) throws Exception {
		HttpRequestBase httpRequest;
		if (isHead) {
			httpRequest = new HttpHead(url);
		} else {
			if (form == null) {
				httpRequest = new HttpGet(url);
			} else {
				httpRequest = new HttpPost(url);
				// The token goes into a copy of the instance form, which is the form every caller
				// here passes in, so the stored fields never carry it.
				if (dtsgToken != null && form == formEntity) {
					MultipartEntity tokenForm = new MultipartEntity();
					for (FormBodyPart part : formParts) {
						tokenForm.addPart(part);
					}
					tokenForm.addPart(FB_DTSG_NAME, new StringBody(dtsgToken));
					form = tokenForm;
				}
			}
		}
		httpRequest.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
		httpRequest.addHeader("Accept-Charset", "UTF-8");
		httpRequest.addHeader("Connection", "keep-alive");
		httpRequest.addHeader("Host", HttpUtils.getHost(url));
		if (userAgent != null) {
			httpRequest.addHeader("User-Agent", userAgent);
		}

		if (form != null) {
			HttpPost post = (HttpPost) httpRequest;
			post.setEntity(form);
		}

		Track.me("Dev", "Request [get: %b]: %s", form == null, url);

		HttpClient httpClient = getHttpClient();
		HttpResponse httpResponse = httpClient.execute(httpRequest);

		StatusLine statusLine = httpResponse.getStatusLine();

		Track.me("Dev", "Response: %s", statusLine);

		statusCode = statusLine.getStatusCode();
		String location = null;
		// Only 302 is inspected, and the first Location header is used; other redirect codes
		// return null.
		if (statusCode == 302) {
			Header[] headers = httpResponse.getHeaders("Location");
			location = headers[0].getValue();
			Track.me("Dev", "Find redirect URL: %s", location);
		}
		responseBody = readResponseBody(httpResponse);
		// A body-less redirect to exactly loginUrl is turned into a detectable login error. Any
		// other empty body stays null, and detectError then reports nothing.
		if (responseBody == null) {
			if (loginUrl.equals(location)) {
				responseBody = loginUrlParam;
			}
		} else {
			// Оптимальный способ получения dtsg.
			String dtsg = HtmlUtils.findInputValue(responseBody, FB_DTSG_NAME);
			if (StringUtils.isNullOrEmpty(dtsg)) {
				// запасной способ чтобы получить dtsg.
				dtsg = HtmlUtils.findScriptValue(responseBody, FB_DTSG_NAME);
			}
			// The token is overwritten only when one was found, so a page without it keeps the
			// earlier token.
			if (!StringUtils.isNullOrEmpty(dtsg)) {
				dtsgToken = dtsg;
			}

			Track.me("Dev", "Response size: %d. fb_dtsg found: %b", responseBody.length(),
					!StringUtils.isNullOrEmpty(dtsg));
		}

		if (DebugFlags.isEnabled()) {
			getBodyText();
		}

		return location;
	}

	/**
	 * Subclasses return true to bypass cookie seeding, token fetching and the retry, so that
	 * fetchChecked sends one plain request.
	 */
	protected boolean shouldSkipLogin() {
		return false;
	}

	/**
	 * The order matters. Cookies are seeded and the token fetched before handleError inspects the
	 * previous responseBody, which may come from ensureDtsgToken's GET. After the request there is
	 * at most one retry, and the retried response is not checked again.
	 */
	private String fetchWithCookies(String url, boolean isHead) throws Exception {
		if (shouldSkipLogin())
			return READY_TOKEN;

		loadStoredCookiesIfEmpty();

		ensureDtsgToken();
		handleError();
		String sret = executeRequest(url, formEntity, isHead);
		// detectError empties the cookie store on a session error, so the reload at the retry
		// refills it from stored cookies before resending.
		if (detectError() != 0) {
			handleError();
			loadStoredCookiesIfEmpty();
			sret = executeRequest(url, formEntity, isHead);
		}
		return sret;
	}

	/**
	 * Runs only when the store is empty, so stored cookies are never merged into a live session.
	 * Each copy gets only name, value and domain.
	 */
	private void loadStoredCookiesIfEmpty() {
		if (getHttpClient().getCookieStore().getCookies().isEmpty()) {
			List<DomainCookie> storedCookies = getStoredCookies();
			DefaultHttpClient httpClient = getHttpClient();
			CookieStore cookieStore = httpClient.getCookieStore();
			Track.me("Dev", "Set cookies from storage: %d", storedCookies.size());
			for (DomainCookie domainCookie : storedCookies) {
				BasicClientCookie nativeCookie = new BasicClientCookie(domainCookie.name, domainCookie.value);
				nativeCookie.setDomain(domainCookie.domain);
				cookieStore.addCookie(nativeCookie);
				Track.me("Dev", "%s (%s)", domainCookie.name, domainCookie.domain);
			}
		}
	}

	/**
	 * Override point; by default it reads the cookies of the global session state.
	 */
	protected List<DomainCookie> getStoredCookies() {
		return AccountManager.albumState.session.cookies;
	}

	protected void clearUserAgent() {
		this.userAgent = null;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public void useDefaultUserAgent() {
		setUserAgent(FacebookUtils.getCachedName());
	}

	/**
	 * Codes are 0 for none, 1 for a lost session and 2 for a bad token. After a relogin, the last
	 * status code becomes the result, so any value other than 2 skips the token refresh.
	 */
	private int handleError() throws Exception {
		int error = detectError();
		if (error == 1) {
			// Logs in again with the stored email and password and stores the new cookies.
			new TokenRelogin().tryRelogin();
			int statusCode = getLastStatusCode();
			error = statusCode;
		}
		if (error == 2) {
			dtsgToken = null;
			ensureDtsgToken();
			error = 0;
		}
		return error;
	}

	/**
	 * Runs only when a form is queued and no token is known. It calls executeRequest directly with
	 * a null form, so the fetch is a GET with no error handling or recursion. It overwrites
	 * statusCode and responseBody. The finally block restores the user agent even if the request
	 * throws.
	 */
	private void ensureDtsgToken() throws Exception {
		if (formEntity != null && dtsgToken == null) {
			/*
			 * Делаем запрос, который нужен только для того, чтобы достать dtsg токен для пост запроса. Запрос
			 * отправляется без заголовка User-Agent на мобильную версию фейсбука.
			 */
			String userAgent_backup = userAgent;
			try {
				setUserAgent(null);

				String url = String.format("%s%s", mobileUrl, AccountManager.albumState.session.getHomePath());
				Track.me("Dev", "Not present _fb_dtsg. Send GET-request: %s", url);
				executeRequest(url, null, false);
			} finally {
				setUserAgent(userAgent_backup);
			}
		}
	}

	/**
	 * Session markers are checked first, so a body containing both error codes gives 1. Reporting
	 * 1 also clears the cookie store as a side effect.
	 */
	private int detectError() {
		int error = 0;

		if (responseBody != null) {
			if (responseBody.indexOf("\"error\":1357001") != -1 || responseBody.indexOf(loginUrlParam) != -1
					|| responseBody.indexOf(PASSWORD_MARKER) != -1) {
				getHttpClient().getCookieStore().clear();
				Track.me("Dev", "Problem with cookies");
				error = 1;
			} else if (responseBody.indexOf("\"error\":1357004") != -1) {
				Track.me("Dev", "Problem with fb_dtsg");
				error = 2;
			}
		}

		return error;
	}

	protected void clearForm() {
		this.formEntity = null;
		this.formParts.clear();
	}

	/**
	 * With no charset, StringBody uses the library's default charset.
	 */
	protected void addFormField(String key, String value) throws UnsupportedEncodingException {
		addFormFieldWithCharset(key, value, null);
	}

	protected void addFormFieldUtf8(String key, String value) throws UnsupportedEncodingException {
		if (charset == null) {
			charset = Charset.forName("UTF-8");
		}
		addFormFieldWithCharset(key, value, charset);
	}

	/**
	 * A null value is skipped entirely, so neither formEntity nor formParts changes, and adding
	 * only null values keeps the request a GET.
	 */
	protected void addFormFieldWithCharset(String key, String value, Charset charset)
			throws UnsupportedEncodingException {
		if (value == null) {
			Track.me("Dev", "Don't set value for entity param: %s", key);
			return;
		}

		if (formEntity == null) {
			formEntity = new MultipartEntity();
		}

		if (charset == null) {
			StringBody sb = new StringBody(value);
			formEntity.addPart(key, sb);
			formParts.add(new FormBodyPart(key, sb));
		} else {
			StringBody sb = new StringBody(value, charset);
			formEntity.addPart(key, sb);
			formParts.add(new FormBodyPart(key, sb));
		}

		Track.me("Dev", "POST: %s", key);
	}

	private int getLastStatusCode() {
		return statusCode;
	}

	protected boolean isStatusOk() {
		return statusCode == 200;
	}

	protected boolean hasBody() {
		return !StringUtils.isNullOrEmpty(responseBody);
	}

	/**
	 * True only for status 200 with a non-empty body, so a 302 or a HEAD response is never a
	 * success.
	 */
	protected boolean isSuccess() {
		return isStatusOk() && hasBody();
	}

	/**
	 * Called in debug mode after each request to save the body through DebugUtils.
	 */
	protected String getBodyText() {
		return DebugUtils.saveResponseToFile(responseBody);
	}

	protected void initHttpClient() {
		DefaultHttpClient httpClient = HttpClientPool.acquireHttpClient();
		setHttpClient(httpClient);
	}

	/**
	 * EntityUtils.toString falls back to UTF-8 only when the response declares no charset. The
	 * entity is always consumed so that the pooled client's connection can be reused.
	 */
	private String readResponseBodyOptional(HttpResponse response, boolean skipEntity) throws IOException {
		String body = null;
		HttpEntity entity = response.getEntity();
		if (entity != null) {
			if (!skipEntity) {
				body = EntityUtils.toString(entity, "UTF-8");
			}

			if (entity != null) {
				EntityUtils.consume(entity);
			}
		}
		return body;
	}

	private String readResponseBody(HttpResponse response) throws IOException {
		return readResponseBodyOptional(response, false);
	}
}
