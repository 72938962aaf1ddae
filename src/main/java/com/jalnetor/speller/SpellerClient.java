/*
 * Sends text to an HTTP spell-check service and parses the XML reply into Suggestion objects.
 * SpellerNative builds the request document, which is serialized to an XML string and written as
 * the request body. SuggestionParser then reads the response stream. A system property can
 * override the endpoint base.
 */
package com.jalnetor.speller;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SpellerClient {

	/**
	 * System property with the spell-check endpoint's address; the default is the real service.
	 */
	public static final String URL_PROPERTY = "amigoconnect.speller.url";

	/**
	 * Delegates with a null language, which selects the fixed English query.
	 */
	public static List<Suggestion> fetchSuggestions(Context context,
			String html) throws IOException, XmlPullParserException,
			ParserConfigurationException {

		return fetchSuggestions(context, html, null);
	}

	public static List<Suggestion> fetchSuggestions(Context context,
			String html, String language) throws IOException,
			XmlPullParserException, ParserConfigurationException {

		String request = buildRequestBody(context, html);

		String base = System.getProperty(URL_PROPERTY, "https://www.google.com/tbproxy/spell");
		// With no language the query asks for English. Otherwise the code is appended to the query
		// string as given; for example, "de" gives base?lang=de.
		final String url1 = base + "?lang=en&hl=en";
		final String url2 = base + "?lang=";
		URL url = language == null ? new URL(url1) : new URL(url2 + language);

		URLConnection connection = url.openConnection();
		// Enabling output makes the connection send a request body, which turns an HTTP request
		// into a POST.
		connection.setDoOutput(true);
		OutputStreamWriter wr = new OutputStreamWriter(connection
				.getOutputStream());
		// The writer is closed before reading, so the body is fully flushed before the response is
		// requested.
		try {
			wr.write(request.toString());
		} finally {
			wr.close();
		}

		// For HTTP connections, an error status makes getInputStream throw IOException, which
		// reaches SpellTask's error path.
		InputStream inputStream = connection.getInputStream();

		try {
			List<Suggestion> suggestions = parseResponse(inputStream);
			return suggestions;
		} finally {
			inputStream.close();
		}
	}

	private static String buildRequestBody(Context context, String html)
			throws FactoryConfigurationError, ParserConfigurationException,
			IOException {
		Document doc = createRequest(context, html);
		String xml = com.jalnetor.commons.xml.XmlHelper.toXmlString(doc);
		return xml;
	}

	private static Document createRequest(Context context, String html)
			throws FactoryConfigurationError, ParserConfigurationException {
		Document doc = SpellerNative.createRequestNative(context, html);
		return doc;
	}

	private static List<Suggestion> parseResponse(InputStream inputStream)
			throws XmlPullParserException, IOException {
		XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
		XmlPullParser xpp = xmlFactory.newPullParser();
		// A null encoding lets the pull parser detect the encoding from the XML itself.
		String encoding = null;
		xpp.setInput(inputStream, encoding);

		SuggestionParser parser = new SuggestionParser();
		parser.parse(xpp);
		List<Suggestion> suggestions = parser.getSuggestions();
		return suggestions;
	}
}
