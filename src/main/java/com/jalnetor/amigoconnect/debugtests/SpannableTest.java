/*
 * Builds a spannable text, "Messages: " followed by a formatted "1", using TextBuilder. It shows
 * that text in a notification and, when the state passed in is a TextView, also sets it as that
 * view's text.
 */
package com.jalnetor.amigoconnect.debugtests;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.jalnetor.yura.commons.text.TextBuilder;
import com.elmelia.newmail.NotificationHelper;

public class SpannableTest extends DebugTest {

	@Override
	protected void doTest(Object aState) throws Exception {
		TextBuilder builder = new TextBuilder();
		builder.append("Messages: ");
		builder.appendFormatted("1", -1, 1, 0, null);
		SpannableStringBuilder spannable = builder.getSpannable();

		NotificationHelper.showNotification(spannable, "AmigoConnect", spannable);

		if (aState != null && aState instanceof TextView) {
			((TextView) aState).setText(spannable);
		}
	}

}
