/*
 * Holds one group document with its author, dates, subject, yes and no counts and sync status, and
 * supports merging with a freshly fetched copy. test copies comment, like, update, outdated,
 * position and flag fields from the other instance and reports whether the compared content fields
 * differed; GroupDocMerger relies on that to mark changed documents. Documents sort newest date
 * first.
 */
package com.jalnetor.amigoconnect.facebook.group.model;

import com.jalnetor.amigoconnect.facebook.callbacks.Predicate;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.wall.model.PostBase;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.ComparisonUtils;
import com.jalnetor.yura.commons.text.StringUtils;

import java.util.Date;

public class GroupDoc extends PostBase implements Predicate<GroupDoc>, Comparable<GroupDoc> {

	/**
	 * Values for status; GroupDocMerger assigns STATE_NEW to new and changed docs, and
	 * Group.getFlags ORs statuses together, so the values act as bits.
	 */
	public static int STATE_NEW = 1;
	public static int STATE_READ = 2;	

	public int flags;
	public Date date;
	public FacebookUser from;
	public int outdated;
	public int yesCount;
	public int noCount;
	public String subject;
	public int status;
	public Date updated;
	public int position;

	@Override
	public String toString() {
		return String.format("From: %s. Subj: %s. Cans: %d, %d. Date: %s. Outdated: %d. %s", //
				from == null ? "@" : StringUtils.abbreviate(from.name), //
				StringUtils.abbreviate(name), //
				yesCount, noCount, //
				DateUtils2.formatMinute(date), //
				outdated,//
				super.toString() //
		);
	}

	@Override
	public int compareTo(GroupDoc another) {
		return ComparisonUtils.compareDatesDescending(date, another.date);
	}

	@Override
	public boolean equals(Object o) {
		boolean b = false;
		if (o instanceof GroupDoc) {
			GroupDoc doc2 = (GroupDoc) o;
			b = super.equals(o) //
					&& flags == doc2.flags //
					&& StringUtils.equalsOrBothEmpty(subject, doc2.subject) //
					&& Lists.areEqual(date, doc2.date) //
					&& outdated == doc2.outdated //
					&& yesCount == doc2.yesCount //
					&& noCount == doc2.noCount //
					&& status == doc2.status //
					&& Lists.areEqual(updated, doc2.updated) //
					&& Lists.areEqual(from, doc2.from) //
			;
		}
		return b;
	}

	// Copies the remote state from p2 and returns true if the visible content differs.
	@Override
	public boolean test(GroupDoc p2) {
		// Checks short-circuit on the first mismatch; subject treats null and empty alike, while
		// name needs a null-safe exact match.
		boolean b = Lists.areEqual(date, p2.date);
		if (b)
			b = Lists.areEqual(from, p2.from);
		if (b)
			b = StringUtils.equalsOrBothEmpty(subject, p2.subject);
		if (b)
			b = StringUtils.equalsSafe(name, p2.name);
		if (b)
			b = yesCount == p2.yesCount;
		if (b)
			b = noCount == p2.noCount;
		// This copy happens regardless of the comparison result.
		comments = p2.comments;
		commentCount = p2.commentCount;
		likes = p2.likes;
		liked = p2.liked;
		updated = p2.updated;
		outdated = p2.outdated;
		position = p2.position;
		flags = p2.flags;

		return !b;
	}
}
