/*
 * Post model that adds an author, a date and a summary, and orders posts by date. The
 * three-argument constructor passes id, type and name to PostBase and starts the summary as the
 * message text. compareTo delegates to ComparisonUtils.compareDates, which is what
 * CommentsLoader's sort relies on.
 */
package com.jalnetor.amigoconnect.facebook.wall.model;

import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Date;

public class DatedPost extends PostBase implements Comparable<DatedPost> {

	public FacebookUser from;
	public Date date;
	public CharSequence summary;

	public DatedPost(final String id, final String from, final String message) {
		super(id, from, message);
		summary = message;
	}

	public DatedPost() {
	}

	@Override
	public String toString() {
		return String.format("Type: %s. From: %s. Date: %s. %s", type, from, DateUtils2.formatMinute(date),
				super.toString());
	}

	@Override
	public int compareTo(final DatedPost another) {
		return ComparisonUtils.compareDates(date, another.date);
	}

}
