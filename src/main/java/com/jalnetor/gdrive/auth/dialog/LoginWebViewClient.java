package com.jalnetor.gdrive.auth.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands each loaded page's HTML to the dialog's CodeParser (the HTMLOUT interface), which picks
 * the authorization code out of the approval page.
 */
class LoginWebViewClient extends WebViewClient {

	final LoginDialog dialog;

	LoginWebViewClient(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.loadUrl("javascript:window.HTMLOUT.parseCode('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
	}
}
