package com.jalnetor.speller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.jalnetor.amigoconnect.AppTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/** The spelling service's reply read into suggestions. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class SuggestionParserTest {

	private static List<Suggestion> parse(String reply) throws Exception {
		XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
		xpp.setInput(new StringReader(reply));
		SuggestionParser parser = new SuggestionParser();
		parser.parse(xpp);
		return parser.getSuggestions();
	}

	@Test
	public void replyWithSuggestions() throws Exception {
		List<Suggestion> suggestions = parse("<spellresult error=\"0\"><c o=\"0\" l=\"3\" s=\"1\">This\tThe</c>"
				+ "<c o=\"13\" l=\"5\" s=\"0\">green</c></spellresult>");
		assertEquals(2, suggestions.size());
		Suggestion first = suggestions.get(0);
		assertEquals(0, first.offset);
		assertEquals(3, first.length);
		assertEquals(1, first.score);
		assertArrayEquals(new String[] { "This", "The" }, first.words);
		assertEquals(13, suggestions.get(1).offset);
		assertArrayEquals(new String[] { "green" }, suggestions.get(1).words);
	}

	@Test
	public void replyWithoutSuggestions() throws Exception {
		assertTrue(parse("<spellresult error=\"0\" clipped=\"0\" charschecked=\"12\"></spellresult>").isEmpty());
	}

	@Test
	public void suggestionWithoutOffsetIsRejected() throws Exception {
		try {
			parse("<spellresult><c l=\"3\" s=\"1\">This</c></spellresult>");
			fail();
		} catch (RuntimeException expected) {
			assertTrue(expected.getMessage().contains("o = null"));
		}
	}
}
