/*
 * Hosts a WebView that loads the authorization URL and hands page HTML to CodeParser through a
 * JavaScript interface. A found code releases the session latch through CodeCallback.
 */
package com.jalnetor.gdrive.auth.dialog;

import android.app.Dialog;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalnetor.a.gdrive.model.auth.AuthSession;

public class LoginDialog extends Dialog {
	AuthSession session;
	WebView webView;

	public LoginDialog(AuthSession session, String url) {
		super(session.activity);
		this.session = session;
		// Build content
		LinearLayout contentView = new LinearLayout(session.activity);
		webView = new WebView(session.activity);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		contentView.addView(webView);
		Point size = getDisplaySize();
		// Minimum size is 80% of the display; e.g. a 1080 by 1920 display gives at least 864 wide
		// and 1536 tall.
		contentView.setMinimumHeight((int) (size.y * 0.8f));
		contentView.setMinimumWidth((int) (size.x * 0.8f));
		setContentView(contentView);
		// Enable java script
		webView.getSettings().setJavaScriptEnabled(true);
		// Process result
		CodeParser parser = new CodeParser(new CodeCallback(this));
		// Page scripts reach parseCode under the name HTMLOUT, so any script that calls it must
		// use exactly that name.
		webView.addJavascriptInterface(parser, "HTMLOUT");
		webView.setWebViewClient(createWebViewClient());
		// Show auth dialog
		webView.loadUrl(url);
	}

	/**
	 * Closed without a code, e.g. by the back key: the waiting sign-in goes on with no code and
	 * reports the error.
	 */
	@Override
	public void cancel() {
		super.cancel();
		session.latch.countDown();
	}

	private WebViewClient createWebViewClient() {
		return new LoginWebViewClient(this);
	}

	/**
	 * Width and height come from the activity's default display, in pixels.
	 */
	private Point getDisplaySize() {
		Display display = session.activity.getWindowManager().getDefaultDisplay();
		Point rc = new Point();
		rc.x = display.getWidth();
		rc.y = display.getHeight();
		return rc;
	}
}
