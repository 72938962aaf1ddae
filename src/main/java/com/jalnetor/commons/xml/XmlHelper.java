package com.jalnetor.commons.xml;

import org.w3c.dom.Document;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class XmlHelper {

	/** The document as XML text. */
	public static String toXmlString(Document document) throws IOException {
		try {
			StringWriter text = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(text));
			return text.toString();
		} catch (TransformerException e) {
			throw new IOException(e);
		}
	}
}
