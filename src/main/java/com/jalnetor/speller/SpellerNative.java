package com.jalnetor.speller;

import android.content.Context;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the spell-check request: the text to check inside the text element of a spellrequest.
 */
class SpellerNative {

	static Document createRequestNative(Context context, String html)
			throws FactoryConfigurationError, ParserConfigurationException {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element request = doc.createElement("spellrequest");
		Element text = doc.createElement("text");
		// The reply's offsets index into this same string.
		text.appendChild(doc.createTextNode(html));
		request.appendChild(text);
		doc.appendChild(request);
		return doc;
	}

}
