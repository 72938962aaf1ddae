/*
 * Builds styled text piece by piece in a SpannableStringBuilder. Each successful append records
 * the start and text of the latest piece, and the formatting methods place their spans over
 * exactly that range. apply puts the result into the TextView, then enables links in color unless
 * color is -1. Only an instance built with a TextView can apply. reset empties the buffer, removes
 * its spans and clears the color.
 */
package com.jalnetor.yura.commons.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.yura.commons.util.ViewUtils;

public class TextBuilder {

	private TextView textView;
	private SpannableStringBuilder spannable = new SpannableStringBuilder();
	private String lastText;
	private int lastStart;
	/**
	 * Link color used by apply; -1 means links are not enabled.
	 */
	private int color;

	public TextBuilder(TextView textView) {
		this();
		this.textView = textView;
	}

	public TextBuilder() {
		reset();
	}

	public TextBuilder(int color) {
		this();
		// Must be assigned after this(), because reset sets color to -1.
		this.color = color;
	}

	public void reset() {
		spannable.clear();
		spannable.clearSpans();
		color = -1;
	}

	public void apply() {
		textView.setText(spannable);

		if (color != -1) {
			ViewUtils.enableLinks(textView, color);
		}
	}

	public SpannableStringBuilder getSpannable() {
		return spannable;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public boolean append(String text) {
		if (Strings.isNullOrEmpty(text)) {
			return false;
		}

		// The range is updated only after a successful append, so null or empty text leaves the
		// previous range in place and the formatting methods add no span.
		lastStart = spannable.length();
		spannable.append(text);
		lastText = text;
		return true;
	}

	public boolean appendFormatted(String text, int color, int style,
			int textSize, CharacterStyle characterStyle) {
		if (!append(text)) {
			return false;
		}

		// With a null family and null color lists, TextAppearanceSpan changes only the style and
		// size; 0 for both means no such span is added.
		if (style != 0 || textSize != 0) {
			CharacterStyle span = new TextAppearanceSpan(null, style, textSize,
					null, null);
			applySpan(span);
		}

		if (characterStyle != null) {
			applySpan(characterStyle);
		}

		// -1 is the "no color" value, so opaque white, whose ARGB int is also -1, is never applied
		// here.
		if (color != -1) {
			applyColor(color);
		}

		return true;
	}

	public boolean appendColored(String text, int ss) {
		return appendFormatted(text, ss, 0, 0, null);
	}

	public boolean appendStyled(String text, CharacterStyle characterStyle) {
		return appendFormatted(text, -1, 0, 0, characterStyle);
	}

	public boolean appendImage(int image) {
		// Needs a Context registered in Injector.
		Resources resources = Injector.get(Context.class).getResources();
		Drawable drawable = resources.getDrawable(image);
		// ImageSpan draws using the drawable's bounds, so they are set to the drawable's intrinsic
		// size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		// The image replaces these two spaces when drawn; lastText becomes "  ", so a later
		// applySpan would cover the image.
		append("  ");
		setSpan(imageSpan, lastStart, lastStart + 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return true;
	}

	public boolean appendColoredStyled(String text, int color,
			CharacterStyle characterStyle) {
		return appendFormatted(text, color, 0, 0, characterStyle);
	}

	public void setSpan(Object span, int start, int end, int type) {
		spannable.setSpan(span, start, end, type);
	}

	private void applyColor(int color) {
		Object colorSpan = new ForegroundColorSpan(color);
		applySpan(colorSpan);
	}

	private void applySpan(Object colorSpan) {
		// The span covers the last appended piece: after "Hi " then "there", it covers 3 to 8.
		// Because it is EXCLUSIVE_EXCLUSIVE, text appended later is not added to the span.
		setSpan(colorSpan, lastStart, lastStart + lastText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
