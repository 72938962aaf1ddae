package com.jalnetor.storage.common.http;

import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

/**
 * Small steps of the drive's HTTP exchanges. storage.util.net.MultipartHelper is this class.
 */
@SuppressWarnings("deprecation")
public class MultipartHelper {

	/**
	 * The value of the attribute name="..." between the indexes from and to of html, or null.
	 */
	public static String getAttribute(String html, String name, int from, int to) {
		String marker = " " + name + "=\"";
		int start = html.indexOf(marker, from);
		if (start == -1 || start >= to)
			return null;
		start += marker.length();
		int end = html.indexOf('"', start);
		if (end == -1 || end >= to)
			return null;
		return html.substring(start, end);
	}

	/**
	 * Reads the reply's body to its end, which frees the connection for the next request.
	 */
	public static void consume(HttpResponse response) {
		EntityUtils.consumeQuietly(response.getEntity());
	}

	/**
	 * Adds a text part; a null value adds none.
	 */
	public static void addText(MultipartEntity entity, String name, String value) {
		if (value == null)
			return;
		entity.addPart(name, new StringBody(value, ContentType.create("text/plain", Charset.forName("UTF-8"))));
	}
}
