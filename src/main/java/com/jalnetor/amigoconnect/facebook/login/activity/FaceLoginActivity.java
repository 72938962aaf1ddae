/*
 * Email-and-password login screen: startLogin validates the form and runs a LoginTask, and
 * onPhotoLoaded hands the finished task to applyLoginResult. That method replaces every web view
 * cookie with the cookies the task collected and loads the returned login URL in the web view,
 * which showWebView swaps in place of the form. The view holder and cookie list are shared between
 * these steps.
 */
package com.jalnetor.amigoconnect.facebook.login.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.amigoconnect.facebook.login.task.LoginTask;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.ui.Toaster;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.InputHelper;
import com.jalnetor.yura.commons.util.ViewUtils;
import com.jalnetor.yura.commons.web.WebUtils;

import java.util.List;

@Deprecated
public class FaceLoginActivity extends ActivityWithProgress {

	private FaceLoginViews views = new FaceLoginViews(this);
	List<DomainCookie> cookies;

	com.b.a.c loginCallback = new FaceLoginCallback(this);

	@Override
	protected int getLayoutId() {
		return R.layout.face_login;
	}

	@Override
	protected void loadArguments(Bundle savedInstanceState) {
		views.emailField = (EditText) findViewById(R.id.face_login_email);
		views.passwordField = (EditText) findViewById(R.id.face_login_pass);
		views.webView = (WebView) findViewById(R.id.face_login_webview);
		views.layout = findViewById(R.id.face_login_layout);

		com.b.a.a.a(this);
		WebUtils.clearWebCache(this, views.webView);

		views.webView.setVerticalScrollBarEnabled(false);
		views.webView.setHorizontalScrollBarEnabled(false);

		views.webView.setWebViewClient(new FaceLoginWebClient(this));

		WebSettings settings = views.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);

		// Caching is off so the login page is fetched fresh each time.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// The form shows first; the web view appears only after a login result arrives.
		showWebView(false);

		ViewUtils.findAndBindClick(this, R.id.face_login_start, null, new FaceLoginStartAction(this));
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_login);
	}

	@Override
	protected void onPhotoLoaded(Task task) {
		// Every finished task is cast to LoginTask, so only LoginTasks may be run from this
		// activity.
		applyLoginResult((LoginTask) task);
	}

	public void startLogin() {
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

			// The result comes back through onPhotoLoaded; errors while building or submitting the
			// task open ErrorActivity.
			runTask(task);
		} catch (Exception e) {
			ErrorActivity.show(this, e);
		}
	}

	private void applyLoginResult(LoginTask task) {
		String loginUrl = task.loginUrl;

		// createInstance must precede the getInstance().sync() call below; existing cookies are
		// removed so only the task's cookies reach the page.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		cookieManager.setAcceptCookie(true);

		cookies = task.getCookies();

		for (DomainCookie cookie : cookies) {
			// Each cookie is set as name=value on its own domain.
			cookieManager.setCookie(cookie.domain, String.format("%s=%s", cookie.name, cookie.value));
		}

		CookieSyncManager.getInstance().sync();

		showWebView(true);
		// Cookies are synced before loading so the first request carries them.
		views.webView.loadUrl(loginUrl);
	}

	void showWebView(boolean show) {
		// Exactly one of the form and the web view is visible; the hidden one is gone.
		ViewUtils.setVisibleOrGone(views.layout, !show);
		ViewUtils.setVisibleOrGone(views.webView, show);
	}

}
