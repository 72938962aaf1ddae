/*
 * Collects the text of every postalcode element, in document order, while PullParserHandler walks
 * the XML.
 */
package com.jalnetor.ads.zip;

import com.jalnetor.commons.xml.PullParserHandler;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PostalCodeParser extends PullParserHandler {
	private String currentTag;
	private ArrayList<String> postalCodes = new ArrayList<String>();

	@Override
	protected void onStartTag(XmlPullParser parser) {
		currentTag = parser.getName();
	}

	@Override
	protected void onText(XmlPullParser parser) {
		String value = parser.getText();
		// The most recent start tag decides where following text goes; the match against
		// postalcode is exact and case-sensitive.
		if ("postalcode".equals(currentTag)) {
			postalCodes.add(value);
		}
	}

	public ArrayList<String> getPostalCodes() {
		return postalCodes;
	}
}
