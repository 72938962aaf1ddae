/*
 * Fills the TextView passed as arg with text that carries two clickable spans, and enables link
 * movement so taps reach them.
 */
package com.jalnetor.amigoconnect.demo.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.jalnetor.amigoconnect.debugtests.DebugTest;

public class LinkTextDemo extends DebugTest {

	@Override
	protected void doTest(Object arg) throws Exception {
		TextView t = (TextView) arg;

		SpannableStringBuilder sp = new SpannableStringBuilder();

		sp.append("Simple texttext font");

		// Offsets 7 to 15 cover "texttext" and 16 to 20 cover "font". The space at offset 15
		// belongs to neither span.
		sp.setSpan(new LinkClickSpan(this, 0), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new LinkClickSpan(this, 1), 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		t.setText(sp);
		t.setMovementMethod(LinkMovementMethod.getInstance());
		t.setLinkTextColor(0xFF00FF00);
		t.setHighlightColor(0xFFFF0000);
		t.setClickable(true);
	}
}
