/*
 * Clickable span drawn in the paint's link color without an underline. When tapped, it logs its
 * index in binary and shows it as a toast, so index 1 gives "1" and index 2 would give "10".
 */
package com.jalnetor.amigoconnect.demo.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.ui.Toaster;

class LinkClickSpan extends ClickableSpan {
	final LinkTextDemo demo;

	private int index;

	public LinkClickSpan(LinkTextDemo demo, int index) {
		this.demo = demo;
		this.index = index;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		Track.me("Dev", Integer.toBinaryString(index));
		Toaster.showToast(Integer.toBinaryString(index));
	}
}
