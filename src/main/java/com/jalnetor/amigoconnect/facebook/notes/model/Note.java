/*
 * Note model that keeps the HTML body and a plain-text preview derived from it when the object is
 * constructed.
 */
package com.jalnetor.amigoconnect.facebook.notes.model;

import android.text.Html;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.commons.utils.Strings;

import java.util.Date;

public class Note extends NamedObject {

	public FacebookUser author;

	public Date date;

	/**
	 * Text of note
	 */
	public String text;

	/**
	 * HTML of note
	 */
	public String html;

	/**
	 * The text stays null when the HTML is null or empty.
	 */
	public Note(String html) {
		this.html = html;
		type = "note";
		stripHtml();
	}

	@Override
	public String toString() {
		return String.format("Note: Msg: %s. Subj: %s. From: %s. Date: %s [%s]", text, name, author, date, objectId);
	}

	/**
	 * Converts the HTML to text, cuts it to its first 300 characters and then drops control
	 * characters (code 31 or below). Because the cut comes first, the result can be shorter than
	 * 300; for example, "a\nb" becomes "ab".
	 */
	private void stripHtml() {
		if (Strings.isEmpty(html))
			return;

		text = Html.fromHtml(html).toString();

		StringBuilder sb = new StringBuilder();
		final int len = 300;
		for (int i = 0, n = Math.min(len, text.length()); i < n; i++) {
			final char ch = text.charAt(i);
			if (ch > 31)
				sb.append(ch);

		}
		text = sb.toString();
	}
}
