package com.jalnetor.commons.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Walks an XmlPullParser through the document and hands each start tag and each text to the
 * subclass. XmlPullHandler is this class.
 */
public abstract class PullParserHandler {

	public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				onStartTag(parser);
			} else if (event == XmlPullParser.TEXT) {
				onText(parser);
			}
		}
	}

	/** The parser stands on a start tag. */
	protected abstract void onStartTag(XmlPullParser parser);

	/** The parser stands on text. */
	protected abstract void onText(XmlPullParser parser);

	/** The attributes of the current start tag by name. */
	protected Map<String, String> getAttributes(XmlPullParser parser) {
		Map<String, String> attributes = new HashMap<String, String>();
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		return attributes;
	}
}
