/*
 * Holds a group's owner, dates, role and visibility bits, counts, messages, wall items and
 * documents, and supports syncing with a freshly fetched copy. test copies position, docs, wall
 * items and modified date from the fetched instance and reports whether the compared fields
 * differed. equals matches scalar fields exactly and message and document lists by containment,
 * compareTo orders newest-created first, and getFlags merges document statuses.
 */
package com.jalnetor.amigoconnect.facebook.group.model;

import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.facebook.callbacks.Predicate;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageSlot;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.privacy.PrivacyObject;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Date;
import java.util.List;

public class Group extends PrivacyObject implements Predicate<Group>, Comparable<Group> {

	public static int FLAG_NEW = 1;
	public static int FLAG_SEEN = 2;
	public static int FLAG_HIDDEN = 4;

	public FacebookUser owner;
	public ImageSource account;
	public Date created;
	public int visibility;
	public int role;
	public Date modified;
	public int count;
	public String name2;
	public List<DatedPost> wallItems;
	public List<MessageSlot> messages;
	public List<GroupDoc> docs;
	public int position;

	/**
	 * ORs together every positive doc status, e.g. docs with status 1 and 2 give 3; zero or
	 * negative statuses are skipped, and no docs give 0.
	 */
	public int getFlags() {
		int n = 0;
		if (!CollectionUtils.areAllEmpty(docs))
			for (GroupDoc doc : docs)
				if (doc.status > 0)
					n |= doc.status;
		return n;
	}

	public boolean isOwnerValid() {
		return AlbumState.isValid(owner);
	}

	@Override
	public boolean equals(Object o) {
		boolean b = false;
		if (o instanceof Group) {
			Group g2 = (Group) o;
			b = super.equals(o) //
					&& Lists.areEqual(created, g2.created) //
					&& Lists.areEqual(account, g2.account) //
					&& visibility == g2.visibility //
					&& Lists.areEqual(modified, g2.modified) //
					&& role == g2.role //
					&& g2.count == count //
					&& Lists.areEqual(owner, g2.owner) //
					&& ComparisonUtils.containsAll(messages, g2.messages) //
					&& ComparisonUtils.containsAll(docs, g2.docs) //
		;
		}
		return b;
	}

	@Override
	public int compareTo(Group another) {
		// Descending dates put the newest group first; the name comparison only decides ties.
		int i = ComparisonUtils.compareDatesDescending(created, another.created);
		if (i == 0)
			i = ComparisonUtils.compareStrings(name, another.name);
		return i;
	}

	/**
	 * Identity check on name2, privacy and name only, ignoring dates, counts and lists.
	 */
	public boolean isSameGroup(Group g) {
		return Lists.areEqual(name2, g.name2) && privacy == g.privacy && Lists.areEqual(name, g.name);
	}

	// Copies the remote state from p2 and returns true if the visible content differs.
	@Override
	public boolean test(Group p2) {
		// Each check runs only while all earlier ones matched, so the first difference stops
		// further comparing.
		boolean b = Lists.areEqual(created, p2.created);
		if (b)
			b = role == p2.role;
		if (b)
			b = StringUtils.equalsSafe(name2, p2.name2);
		if (b)
			b = privacy == p2.privacy;
		if (b)
			b = visibility == p2.visibility;
		if (b)
			b = ComparisonUtils.containsAll(messages, p2.messages);
		if (b)
			b = ComparisonUtils.containsAll(messages, p2.messages);
		// These fields are copied whether or not the compared fields matched, so they always
		// follow p2.
		position = p2.position;
		docs = p2.docs;
		wallItems = p2.wallItems;
		modified = p2.modified;

		return !b;
	}

	public String getRole() {
		return GroupUtils.maskToRoles(visibility);
	}

	@Override
	public Group clone() {
		// super.clone does the field copy; the list fields are then reassigned through
		// Lists.copyOf.
		Group a2 = (Group) super.clone();
		if (wallItems != null)
			a2.wallItems = Lists.copyOf(wallItems);
		if (messages != null)
			a2.messages = Lists.copyOf(messages);
		a2.docs = Lists.copyOf(docs);
		return a2;
	}

	@Override
	public String toString() {
		// A missing owner prints as "@"; the created time goes through DateUtils2.formatMinute.
		return String.format("%s. Owner: %s. Time: %s", super.toString(), //
				owner == null ? "@" : StringUtils.abbreviate(owner.name), //
				DateUtils2.formatMinute(created) //
		);
	}
}
