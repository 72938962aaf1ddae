/*
 * Computes MD5 digests. md5OfFile reads the whole file into memory and builds lowercase hex with
 * the hexDigits table. md5Hex uses CollectionUtils.toHex instead.
 */
package com.jalnetor.yura.commons.util;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	protected static final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String md5OfFile(File f) throws Exception {
		int len = (int) f.length();
		InputStream is = new FileInputStream(f);
		byte[] data;
		try {
			data = StreamUtils.readBytes(is, len);
		} finally {
			is.close();
		}
		MessageDigest instance = MessageDigest.getInstance("MD5");
		byte[] data2 = instance.digest(data);
		int bytesZ = data2.length;
		// Two hex characters per byte, so the 16-byte MD5 digest becomes 32 characters.
		char[] letters = new char[bytesZ << 1];
		int index = 0;
		for (int i = 0; i < bytesZ; i++) {
			// Masking before the shift avoids sign extension; e.g. byte 0xA3 gives 'a' then '3'.
			letters[index++] = hexDigits[(data2[i] & 0xf0) >>> 4];
			letters[index++] = hexDigits[data2[i] & 0xf];
		}
		String md5 = new String(letters);
		Track.me("Dev", "Size: %d. md5: %s", len, md5);
		return md5;
	}

	public static byte[] md5(byte[] data) {
		MessageDigest instance;
		try {
			instance = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
		return instance.digest(data);
	}

	public static String md5Hex(byte[] data) {
		// Unlike md5OfFile, a digest beginning with a zero byte gives fewer than 32 characters,
		// because toHex drops leading zero digits and pads only to even length.
		return CollectionUtils.toHex(md5(data));
	}
}
