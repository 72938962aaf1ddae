/*
 * Turns failed API calls into outcomes for the user and tracks whether the network is reachable.
 * throwApiError and handleJsonError parse error JSON into an ApiException or an
 * ApiWarningException, and try relogin once for token errors. handleError then reports the
 * exception, opens a relogin dialog, posts an ExceptionEvent for a network cause, or returns false
 * so the caller handles it. The exceptions list holds exceptions whose dialog is open, so repeats
 * with the same message are skipped, and the offline flag is written by the network listeners
 * subscribed in the constructor.
 */
package com.jalnetor.amigoconnect.facebook.deferred;

import android.content.Context;

import com.app.account.AccountSettings;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.request.GraphRequest;
import com.jalnetor.amigoconnect.facebook.deferred.entries.EntryIOException;
import com.jalnetor.amigoconnect.facebook.deferred.relogin.TokenRelogin;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.error.ApiParseException;
import com.jalnetor.amigoconnect.facebook.error.ApiWarningException;
import com.jalnetor.amigoconnect.facebook.sync.event.ErrorReportEvent;
import com.jalnetor.amigoconnect.facebook.sync.event.ExceptionEvent;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.events.EventBus;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.util.ComparisonUtils;
import com.jalnetor.yura.commons.util.JsonUtils;
import com.elmelia.events.SubscriptionOwner;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

import org.json.JSONObject;

public class ApiErrorHandler {

	final private SubscriptionOwner busKey = new SubscriptionOwner();

	/**
	 * Exceptions whose relogin dialog is showing; showReloginPrompt adds them and
	 * ReloginDialogListener removes them.
	 */
	final List<Exception> exceptions;
	/**
	 * Set by NetworkLostListener, cleared by NetworkRestoredListener and read through isOffline.
	 */
	boolean offline;

	public ApiErrorHandler() {
		exceptions = Lists.newList();

		offline = false;

		Injector.get(EventBus.class).subscribe(busKey, new NetworkLostListener(this));
		Injector.get(EventBus.class).subscribe(busKey, new NetworkRestoredListener(this));
	}

	/**
	 * Always throws; a non-null request is appended directly, so "abc" gives "Internal server
	 * errorabc".
	 */
	public static void throwServerError(String request) throws ApiException {
		String text = "Internal server error";

		if (request != null) {
			text += request;
		}

		throw new ApiException(text);
	}

	public static void throwGenericError() throws ApiException {
		throwServerError(null);
	}

	public boolean isOffline() {
		return offline;
	}

	public boolean handleError(Exception e, Context context) {
		return handleError(e, context, false);
	}

	/**
	 * Returns true when e is null, already pending or dealt with here, and false when the caller
	 * must deal with it. Without a context it only reports, and an ApiWarningException opens the
	 * relogin dialog. Other exceptions post an ExceptionEvent only when their cause chain holds a
	 * network error. In batch mode a plain ApiException is neither posted nor returned as
	 * unhandled.
	 */
	public boolean handleError(Exception e, Context context, boolean batchMode) {
		boolean knownError = true;

		if (e != null && !isKnownError(e)) {
			if (context == null) {
				ErrorReportEvent.report(e, this);
			} else if (e instanceof ApiException) {
				if (!showReloginPrompt(context, e)) {
					if (!batchMode) {
						ApiParseException networkError = toNetworkError(e);
						if (networkError == null) {
							knownError = false;
						} else {
							ExceptionEvent ee = new ExceptionEvent(e);
							ee.post();
						}
					}
				}
			} else {
				ApiParseException networkError = toNetworkError(e);

				if (networkError == null) {
					knownError = false;
				} else {
					ExceptionEvent ee = new ExceptionEvent(e);
					ee.post();
				}
			}
		}

		return knownError;
	}

	// True when an exception with the same message is already awaiting the relogin prompt.
	private boolean isKnownError(Exception e) {
		for (Exception exception : exceptions) {
			if (0 == ComparisonUtils.compare(exception.getMessage(), e.getMessage())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Reports with no context, so nothing is shown; anything thrown while reporting is tracked,
	 * not rethrown.
	 */
	public void handleErrorQuietly(Exception e) {
		try {
			handleError(e, null);
		} catch (Exception e2) {
			Track.it(e2);
		}
	}

	/**
	 * Only a body starting with {"error is parsed, which matches both {"error":{...}} and
	 * {"error_msg":...}; any other body returns normally.
	 */
	public void handleJsonError(String response, int retriesCount) throws Exception {
		if (response.startsWith("{\"error")) {
			JSONObject json = new JSONObject(response);
			throwApiError(json, retriesCount);
		}
	}

	/**
	 * Always throws. getString throws JSONException when the nested error object lacks message or
	 * type.
	 */
	public void throwApiError(JSONObject json, int attemptNumber) throws Exception {
		String message = null;
		int code = 0;
		int subcode = 0;
		String errorSource = null;

		if (json.has("error")) {
			JSONObject error = json.getJSONObject("error");

			if (error != null) {
				message = error.getString("message");
				errorSource = error.getString("type");
				code = JsonUtils.getIntOrZero(error, "code");
				subcode = JsonUtils.getIntOrZero(error, "error_subcode");
			}
		} else if (json.has("error_msg") || json.has("error_code")) {
			message = JsonUtils.optString(json, "error_msg");
			code = JsonUtils.optInteger(json, "error_code");
		}

		if (message == null) {
			throw new RuntimeException(json.toString());
		}

		ApiException exception = null;

		// Only an OAuthException whose message mentions a token counts as an expired session.
		if ("OAuthException".equals(errorSource)) {
			if (message != null && message.contains("token")) {
				// Relogin is tried only on attempt 0, and success throws EntryIOException; a later
				// attempt or a failed relogin marks the account unauthorized.
				if (attemptNumber == 0) {
					TokenRelogin reloginHelper = new TokenRelogin();

					if (reloginHelper.tryRelogin()) {
						throw new EntryIOException();
					}
				}

				Injector.get(AccountSettings.class).setAuthorized(false);
				exception = new ApiWarningException(message);
			}
		}

		if (exception == null) {
			exception = new ApiException(message);
		}

		exception.code = code;
		exception.subcode = subcode;
		exception.source = errorSource;
		exception.details = GraphRequest.getInstance().getAccessToken();

		throw exception;
	}

	/**
	 * Records e so that isKnownError suppresses repeats until the dialog is clicked.
	 */
	private boolean showReloginPrompt(Context context, final Exception e) {
		if (!(e instanceof ApiWarningException)) {
			return false;
		}

		exceptions.add(e);

		String message = ResourceHelper.getString(R.string.msg_on_relogin);
		DialogHelper.showMessage(context, message, new ReloginDialogListener(this, e, context));

		return true;
	}

	/**
	 * Returns null unless e or one of its causes is a recognized network failure. For example, an
	 * ApiException caused by SocketTimeoutException is 0 at the first step and 2 at the second,
	 * giving the timeout text.
	 */
	public ApiParseException toNetworkError(Exception e) {
		Throwable ee = e;

		int code = 0;

		// Walks the cause chain until a network error is recognized.
		while (true) {
			code = classifyNetworkError(ee);

			if (code == 0) {
				ee = ee.getCause();
			}

			if (code != 0) {
				break;
			}

			if (ee == null) {
				break;
			}
		}

		String text;

		if (code == 1) {
			text = ResourceHelper.getString(R.string.http_unknown_host);
		} else if (code == 2) {
			text = ResourceHelper.getString(R.string.http_unknown_timeout);
		} else {
			return null;
		}

		return new ApiParseException(text);
	}

	// 1: host unreachable, 2: timeout or SSL failure, 0: anything else.
	private int classifyNetworkError(Throwable e) {
		if ((e instanceof UnknownHostException) || (e instanceof SocketException)) {
			return 1;
		}

		if ((e instanceof ConnectTimeoutException) || (e instanceof SocketTimeoutException)
				|| (e instanceof SSLException)) {
			return 2;
		}

		return 0;
	}

}
