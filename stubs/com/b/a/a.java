// Stand-in for the sign-in SDK's helpers: clearing the login web view's cookies and reading a redirect URL's parameters.
package com.b.a;

import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class a {
	/**
	 * Drops the cookies of earlier web logins, so the login page starts without a session.
	 */
	@SuppressWarnings("deprecation")
	public static void a(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
	}

	/**
	 * The parameters of the query and of the fragment, decoded; a fragment value wins over a query
	 * value of the same name. "fbconnect://success#access_token=x%2By&expires_in=0" gives
	 * access_token "x+y" and expires_in "0".
	 */
	public static Bundle a(String url) {
		Bundle values = new Bundle();
		int hash = url.indexOf('#');
		int query = url.indexOf('?');
		if (query != -1 && (hash == -1 || query < hash))
			putAll(values, url.substring(query + 1, hash == -1 ? url.length() : hash));
		if (hash != -1)
			putAll(values, url.substring(hash + 1));
		return values;
	}

	private static void putAll(Bundle values, String encoded) {
		for (String pair : encoded.split("&")) {
			if (pair.length() == 0)
				continue;
			int eq = pair.indexOf('=');
			String name = eq == -1 ? pair : pair.substring(0, eq);
			String value = eq == -1 ? "" : pair.substring(eq + 1);
			values.putString(decode(name), decode(value));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
