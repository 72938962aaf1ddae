/*
 * Login screen that turns a LoginTask result into a saved account. startLogin validates the form
 * and runs the task behind a progress dialog stored as the task's result; onPhotoLoaded dismisses
 * it and, on success, either loads the returned URL in the web view with the task's cookies or,
 * when the result is not a URL, starts a FacebookSession with it as the access token. A finished
 * RefreshJob carrying a dialog leads to completeLogin, which saves the static pendingAccount,
 * makes it current and replaces this screen with StartActivity.
 */
package com.jalnetor.amigoconnect.facebook.login.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.checks.StartupCheck;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookUtils;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.amigoconnect.facebook.error.ApiNetworkException;
import com.jalnetor.amigoconnect.facebook.login.FacebookSession;
import com.jalnetor.amigoconnect.facebook.login.model.Account;
import com.jalnetor.amigoconnect.facebook.login.task.AccountUpdateTask;
import com.jalnetor.amigoconnect.facebook.login.task.LoginTask;
import com.jalnetor.amigoconnect.facebook.login.task.RefreshJob;
import com.jalnetor.amigoconnect.facebook.sync.event.EmptyEvent;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.DialogHelper;
import com.jalnetor.yura.commons.ui.ProgressHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.ActivityNav;
import com.jalnetor.yura.commons.util.InputHelper;
import com.jalnetor.yura.commons.util.ViewUtils;
import com.jalnetor.yura.commons.web.WebUtils;

import java.util.List;

public class FacebookLoginActivity extends ActivityWithProgress {

	/**
	 * Static, so shared across instances; when non-null its email is prefilled and locked, and
	 * completeLogin saves it.
	 */
	public static Account pendingAccount;

	/**
	 * The URL of the last page the web view finished.
	 */
	String url;
	FacebookLoginViews views = new FacebookLoginViews(this);
	private CookieManager cookieManager;
	List<DomainCookie> cookies;
	boolean started = false;
	com.b.a.c sessionCallback = new SessionCallback(this);

	@Override
	protected void loadArguments(Bundle savedInstanceState) {
		// The screen closes at once when the startup check fails, before any view is bound.
		if (!StartupCheck.canStart(this)) {
			finish();
			return;
		}

		views.emailField = (EditText) findViewById(R.id.face_login_email);
		views.passwordField = (EditText) findViewById(R.id.face_login_pass);
		views.layout = findViewById(R.id.face_login_layout);
		views.webView = (WebView) findViewById(R.id.face_login_webview);

		// Shows the form and hides the web view.
		switchPanel("login");

		findViewById(R.id.face_login_show_pwd).setOnClickListener(new ShowPasswordClick(this));

		com.b.a.a.a(this);
		WebUtils.clearWebCache(this, views.webView);

		views.webView.setVerticalScrollBarEnabled(true);
		views.webView.setHorizontalScrollBarEnabled(true);

		views.webView.setWebViewClient(new FacebookWebClient(this));

		WebSettings settings = views.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		attachWebViewCallback();

		// The web view reports a fixed desktop browser user agent.
		views.webView
				.getSettings()
				.setUserAgentString(
						"Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_3; en-us) AppleWebKit/533.16 (KHTML, like Gecko) Version/5.0 Safari/533.16");
		CookieSyncManager.createInstance(this);
		cookieManager = CookieManager.getInstance();
		// Existing cookies are cleared so only those from a login result are installed later.
		cookieManager.removeAllCookie();

		ViewUtils.findAndBindClick(this, R.id.face_login_start, null, new LoginStartAction(this));

		if (pendingAccount != null) {
			prefillEmail();
		}
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_login);
	}

	@Override
	public boolean isMemberAllowed(Task task) {
		// LoginTask is accepted in addition to whatever the superclass allows.
		return super.isMemberAllowed(task) || contains(task);
	}

	@Override
	public boolean contains(Task task) {
		return task instanceof LoginTask;
	}

	void runWithProgress(Task task, String msg) {
		ProgressDialog dialog = ProgressHelper.showProgress(this, null, msg, true, null);
		// The dialog travels as the task's result so onPhotoLoaded can find and dismiss it;
		// cancelling it notifies LoginCancelListener with the task.
		task.setResult(dialog);
		dialog.setOnCancelListener(new LoginCancelListener(this, task));
		runTask(task);
	}

	@Override
	protected void onPhotoLoaded(Task task) {
		try {
			if (task instanceof LoginTask) {
				ProgressDialog dialog = (ProgressDialog) task.getResult();
				// A LoginTask without a dialog is ignored. On failure only an ApiNetworkException
				// shows the bad-credentials message; other failures are silent.
				if (dialog != null) {
					dialog.dismiss();
					if (task.isSuccess()) {
						applyLoginResult((LoginTask) task);
					} else {
						if (task.exception instanceof ApiNetworkException) {
							DialogHelper.showMessage(this, R.string.logging_credential_incorrect, new Object[0]);
						}
					}
				}
			} else if (task instanceof RefreshJob) {
				ProgressDialog dialog = (ProgressDialog) task.getResult();
				// With a dialog the login completes; without one both panels are hidden.
				if (dialog != null) {
					completeLogin(dialog);
				} else {
					switchPanel("nothing");
				}
			} else {
				// Any other task type is an error and, like any exception above, ends in
				// ErrorActivity.
				throw new RuntimeException();
			}
		} catch (Exception e) {
			ErrorActivity.show(this, e);
		}
	}

	private void completeLogin(ProgressDialog dialog) throws Exception {

		// Order matters: the session is cleared, then the account is saved by calling runSafely
		// directly (FLAG_SAVE_ACCOUNT also runs friend id sync inside the same transaction), and
		// only then is it made current, the dialog closed and an EmptyEvent posted.
		FacebookSession.clear();

		AccountUpdateTask t = new AccountUpdateTask(pendingAccount, AccountUpdateTask.FLAG_SAVE_ACCOUNT);
		t.runSafely();
		// A re-login keeps the current account, so it is handed on again with its new token.
		FacebookUtils.setCurrentAccount(pendingAccount);

		dialog.dismiss();

		new EmptyEvent().post();

		ActivityNav.replaceActivity(this, StartActivity.class, new LogoutCallback(this));
	}

	public void startLogin() {
		// Reveals the form first, for instance when the web view was showing.
		switchPanel("login");

		InputHelper.hideKeyboard(this, views.emailField, views.passwordField);

		String emailValue = InputHelper.getText(views.emailField, true);

		// An invalid email stops the flow before the password is read.
		if (!StringUtils.isEmail(emailValue)) {
			Toaster.showToast("Login must be email");
			return;
		}

		String passwordValue = InputHelper.getText(views.passwordField, true);

		if (StringUtils.isBlank(emailValue) || StringUtils.isBlank(passwordValue)) {
			Toaster.showToast("Email/password can not be left blank");
			return;
		}

		try {
			LoginTask task = new LoginTask(this);
			task.email = emailValue;
			task.password = passwordValue;

			// The dialog created here is what onPhotoLoaded later dismisses.
			runWithProgress(task, "Logging.\nPlease wait...");
		} catch (Exception e) {
			ErrorActivity.show(this, e);
		}
	}

	@Override
	protected boolean showAds() {
		return false;
	}

	private void prefillEmail() {
		// The email cannot be edited, so the login is tied to pendingAccount.
		views.emailField.setText(pendingAccount.email);
		views.emailField.setEnabled(false);
		views.emailField.setFocusable(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.face_login;
	}

	private void applyLoginResult(LoginTask task) {
		String loginUrl = task.loginUrl;

		cookies = task.getCookies();

		// loginUrl must be non-null. A value starting with "http" is loaded in the web view;
		// anything else goes to the token branch below.
		if (loginUrl.startsWith("http")) {
			cookieManager.setAcceptCookie(true);

			for (DomainCookie cookie : cookies) {
				String sc = String.format("%s=%s", cookie.name, cookie.value);
				cookieManager.setCookie(cookie.domain, sc);
				// Each cookie is set on its own domain and also on facebook.com, so the page sees
				// it on either host.
				cookieManager.setCookie("facebook.com", sc);
			}

			CookieSyncManager.getInstance().sync();

			ViewUtils.setViewVisible(FacebookLoginActivity.this, R.id.face_login_layout, false);
			// The form is hidden and the web view shown before the page loads.
			ViewUtils.setVisibleElse(views.webView, true, View.INVISIBLE);

			views.webView.loadUrl(loginUrl);
		} else {
			// Not a URL: the login result is the access token itself.
			Bundle session = new Bundle();
			session.putString("access_token", loginUrl);
			// The token goes with an expires_in of "0", and the task's cookies go along to
			// FacebookSession.
			session.putString("expires_in", "0");

			FacebookSession.startLogin(session, sessionCallback, cookies);
		}
	}

	void switchPanel(String visible) {
		// Only "webview" and "login" show a panel; any other string, such as "nothing" from
		// onPhotoLoaded, hides both. A hidden form is set gone, a hidden web view invisible.
		boolean showWebView = "webview".equals(visible);
		boolean showLoginView = "login".equals(visible);

		ViewUtils.setVisibleOrGone(views.layout, showLoginView);
		ViewUtils.setVisibleElse(views.webView, showWebView, View.INVISIBLE);
	}

	private void attachWebViewCallback() {
		WebUtils.enableHtmlCallback(views.webView, new CookieCleanCallback(this));
	}

}
