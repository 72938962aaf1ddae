/*
 * Small shared utilities: lookups of the injected Context and AppService, exception helpers, UTF-8
 * URL form encoding and decoding that pass null through, and stream closing that logs errors
 * instead of throwing them.
 */
package com.jalnetor.yura.commons.util;

import android.content.Context;

import com.jalnetor.commons.app.AppService;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class IoUtils {

	public static Context getContext() {
		return Injector.get(Context.class);
	}

	public static AppService getService() {
		return Injector.get(AppService.class);
	}

	/**
	 * Never returns; the generic return type lets callers write return fail(code) in a method of
	 * any return type, and the message is the code in decimal.
	 */
	public static <T> T fail(int errorCode) {
		String msg = Integer.toString(errorCode);
		throw new RuntimeException(msg);
	}

	public static <T> T failFormat(String pattern, Object... params) {
		String msg = String.format(pattern, params);
		throw new RuntimeException(msg);
	}

	public static String urlEncode(String s) {
		try {
			// Form encoding, so "a b&c" becomes "a+b%26c"; UTF-8 is always supported, so the catch
			// only satisfies the checked exception.
			return s == null ? null : URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static String urlDecode(String s) {
		try {
			return s == null ? null : URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static void closeQuietly(InputStream inputStream) {
		if (inputStream != null)
			try {
				inputStream.close();
			} catch (IOException e) {
				Track.it(e);
			}

	}

	public static void closeQuietly(OutputStream outputStream) {
		if (outputStream != null)
			try {
				outputStream.close();
			} catch (IOException e) {
				Track.it(e);
			}
	}

}
