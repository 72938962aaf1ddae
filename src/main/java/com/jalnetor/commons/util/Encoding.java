package com.jalnetor.commons.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Reversible text form of stored values (the saved cookie tokens): UTF-8 in Base64.
 */
public class Encoding {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
	}

	public static String decode(String encoded) {
		return new String(Base64.decode(encoded, Base64.NO_WRAP), UTF8);
	}
}
