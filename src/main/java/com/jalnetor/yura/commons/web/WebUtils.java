/*
 * WebView helpers. fetchPageHtml injects script that calls the HtmlViewer bridge registered by
 * enableHtmlCallback, so the two must be used in that order on the same view. The other methods
 * open a URL, clear cookies, and wipe both the WebView cache and the cache on disk.
 */
package com.jalnetor.yura.commons.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.functions.Callback;

import java.io.File;

public class WebUtils {

	public static final void fetchPageHtml(WebView web) {
		// The html element's innerHTML is wrapped in head tags, so the callback receives, for
		// example, <head><head>…</head><body>…</body></head>, and never the outer html tag.
		String script = "javascript:window.HtmlViewer.showHTML" + "('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');";
		web.loadUrl(script);
	}

	public static final void enableHtmlCallback(WebView web, Callback<String> callback) {
		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		HtmlGetter getter = new HtmlGetter(callback);
		web.addJavascriptInterface(getter, "HtmlViewer");
	}
	
	public static final void openUrl(Activity ctx, String url) {
		// A null url is ignored; if no installed app can view the URL, startActivity throws.
		if (url != null) {
			Track.me("Dev", "Open url: %s", url);
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ctx.startActivity(i);
		}
	}
	
	public static final void clearCookies(Context ctx) {
		CookieSyncManager syncManager = CookieSyncManager.createInstance(ctx);
		
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		syncManager.sync();
	}
	
	public final static void clearWebCache(Context ctx, WebView web) {
		Track.me("Dev", "WebUtils::clearCache");
		web.clearHistory();
		web.clearFormData();
		web.clearCache(true);
		web.clearSslPreferences();
		web.clearView();
		
		int total = deleteCacheFiles(ctx.getCacheDir());
		Track.me("Dev", "Total deleted files: %d", total);
	}
	
	/**
	 * Делает рекурсивное удаление файлов.
	 * 
	 * @param path
	 *        - путь до папки с кешем.
	 */
	public final static int deleteCacheFiles(File path) {
		if (path == null || !path.isDirectory())
			return 0;
		int count = 0;
		try {
			File[] files = path.listFiles();
			if (files != null) {
				for (File file : files) {
					// Subdirectories are emptied first because File.delete fails on a non-empty
					// directory. Directories count as deleted files too, so cache/a and
					// cache/sub/b give a total of 3, while path itself is kept.
					if (file.isDirectory()) {
						count += deleteCacheFiles(file);
					}
					if (file.delete()) {
						count++;
					}
				}
			}
		}
		catch (Exception e) { //NOSONAR
			Track.it("Failed to clean the cache, error %s", e.getMessage());
		}
		return count;
	}
}
