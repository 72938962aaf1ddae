/*
 * Decodes an HTML-escaped string with Html.fromHtml and logs the resulting plain text, so entity
 * handling can be checked in the log.
 */
package com.jalnetor.amigoconnect.debugtests;

import android.text.Html;

import com.jalnetor.commons.diagnostic.Track;

public class HtmlEscapeTest extends DebugTest {

	@Override
	protected void doTest(Object aState) throws Exception {
		String html = "&lt;  &lt;p&gt; &lt;/p&gt";
		String text = Html.fromHtml(html).toString();
		Track.me("Dev", "%s", text);
	}

}
