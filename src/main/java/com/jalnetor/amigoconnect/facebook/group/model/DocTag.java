/*
 * Describes a formatted range of a document's text and applies it to a TextBuilder. Header ranges
 * get a bold appearance span and title ranges an italic one, while every other tag inserts a
 * six-character prefix at its start offset. Sorting puts highlighted tags first.
 */
package com.jalnetor.amigoconnect.facebook.group.model;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.TextAppearanceSpan;

import com.jalnetor.yura.commons.text.TextBuilder;
import com.jalnetor.yura.commons.util.ComparisonUtils;

public class DocTag implements Comparable<DocTag> {

	public static int TYPE_HEADER = 0;

	public static int TYPE_TITLE = 1;
	public static int TYPE_LINK = 2;
	public static int TYPE_BOLD = 3;
	public static int TYPE_ITALIC = 4;
	public static int TYPE_VALUE = 6;
	public static int TYPE_EMPTY = 7;

	public int start;
	public int end;
	public int tag;
	public int value;

	public boolean isHighlighted() {
		return tag == TYPE_TITLE || tag == TYPE_HEADER;
	}

	public void applySpan(TextBuilder text) {
		if (isHighlighted()) {
			int style = Typeface.BOLD;
			if (tag == TYPE_TITLE)
				style = Typeface.ITALIC;
			text.setSpan(//
					new TextAppearanceSpan(null, style, 0, null, null), //
					start, end, //
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return;
		}

		// TYPE_VALUE left-aligns the number in six characters, e.g. 42 becomes "42" plus four
		// spaces; other tags get a dash plus five spaces, also six wide.
		String s = tag == TYPE_VALUE ? String.format("%-6d", value) : "-     ";
		text.getSpannable().insert(start, s);
	}

	@Override
	public String toString() {
		return String.format("DocTag: Tag: %d. Start: %d. End: %d. Value: %d", //
				tag, //
				start, //
				end, //
				value);
	}

	@Override
	public int compareTo(DocTag another) {
		boolean i2 = isHighlighted();
		boolean i = another.isHighlighted();
		if (i2 != i)
			return i2 ? -1 : 1;
		// Highlighted tags compare equal to each other; the rest are ordered by start.
		return !i2 ? ComparisonUtils.compareInts(start, another.start) : 0;
	}
}
