package com.jalnetor.commons.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Whole-file text I/O in UTF-8, and file copy. yura's FileDeleter extends it; commons.util.FileUtils
 * is this class.
 */
public class FileUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String readText(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			return new String(StreamUtils.readBytes(in, (int) file.length()), UTF8);
		} finally {
			in.close();
		}
	}

	/** Replaces the file's content with text. */
	public static void writeText(String text, File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes(UTF8));
		} finally {
			out.close();
		}
	}

	public static void writeString(String text, File file) throws IOException {
		writeText(text, file);
	}

	public static void copy(File source, File target) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
