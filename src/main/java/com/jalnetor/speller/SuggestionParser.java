/*
 * Pull-parser handler that turns each c element of the spell-check response into a Suggestion. The
 * start tag supplies the o, l and s attributes as offset, length and score. The next text event
 * supplies the tab-separated candidate words and adds the finished suggestion to the list.
 */
package com.jalnetor.speller;

import com.jalnetor.commons.utils.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SuggestionParser extends com.jalnetor.commons.xml.PullParserHandler {

	private ArrayList<Suggestion> suggestions = new ArrayList<Suggestion>();
	private Suggestion current;

	public List<Suggestion> getSuggestions() {
		return suggestions;
	}

	@Override
	protected void onStartTag(XmlPullParser parser) {
		String name = parser.getName();

		Map<String, String> map = getAttributes(parser);

		if (name.equals("c")) {
			current = null;

			String o = map.get("o");
			String l = map.get("l");
			String s = map.get("s");

			// All three attributes are required: a missing one aborts parsing with a
			// RuntimeException, and a non-numeric one throws NumberFormatException.
			if (o == null || l == null || s == null) {
				String format = "Unexpected spell checker response: o = %s, l = %s, s = %s";
				throw new RuntimeException(String.format(format, o, l, s));
			}

			Suggestion suggestion = new Suggestion();
			suggestion.offset = Integer.parseInt(o);
			suggestion.length = Integer.parseInt(l);
			suggestion.score = Integer.parseInt(s);

			this.current = suggestion;
		}
	}

	@Override
	protected void onText(XmlPullParser parser) {
		String text = parser.getText();
		// current is cleared after use, so only the first text event after a c tag is kept and
		// other text is ignored; a c element with no text is never added.
		if (current != null) {
			current.words = Strings.split(text, "\t");
			suggestions.add(current);
			current = null;
		}
	}

}
