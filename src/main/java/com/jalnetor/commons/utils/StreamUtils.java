package com.jalnetor.commons.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class StreamUtils {

	/**
	 * Reads up to length bytes, fewer when the stream ends first.
	 */
	public static byte[] readBytes(InputStream in, int length) throws IOException {
		byte[] data = new byte[length];
		int read = 0;
		while (read < length) {
			int n = in.read(data, read, length - read);
			if (n == -1) {
				return Arrays.copyOf(data, read);
			}
			read += n;
		}
		return data;
	}
}
