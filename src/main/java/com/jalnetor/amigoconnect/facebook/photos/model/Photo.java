/*
 * Holds one photo's metadata together with the merge, copy and ordering rules used on it. test
 * checks a fresher copy of the same photo for content changes and takes over its lastSeenDate,
 * position, flags and id. copyTo copies the Photo fields only into another Photo and shares the
 * comments list, whereas clone gives the copy its own comments list. Sorting looks only at
 * updatedDate, while equals checks most fields and compares comments in order.
 */
package com.jalnetor.amigoconnect.facebook.photos.model;

import com.jalnetor.amigoconnect.facebook.callbacks.Predicate;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Date;
import java.util.List;

public class Photo extends NamedObject implements Predicate<Photo>, Comparable<Photo> {
	public FacebookUser owner;
	public String title;
	public String description;
	public ImageSource album;
	public int count;
	public int position;
	public int flags;
	public int rank;
	public Date createdDate;
	public Date updatedDate;
	public Date lastSeenDate;
	public List<PhotoUpdate> comments = null;

	@Override
	public String toString() {
		return String.format("%s. Count: %d. Updated: %s", super.toString(), count, DateUtils2.formatMinute(updatedDate));
	}

	// Reports whether the content changed; the bookkeeping fields are always taken over.
	@Override
	public boolean test(Photo that) {
		boolean update = false;
		// Each check short-circuits once a change is found. createdDate and updatedDate are
		// dereferenced directly, so they must be non-null on this object for the first checks to
		// run.
		update = update || !createdDate.equals(that.createdDate);
		update = update || !updatedDate.equals(that.updatedDate);
		update = update || !StringUtils.isEqual(title, that.title);
		update = update || !StringUtils.isEqual(description, that.description);
		// album is compared by reference, so an equal but distinct ImageSource still counts as a
		// change.
		update = update || album != that.album;
		update = update || count != that.count;
		update = update || !StringUtils.isEqual(name, that.name);
		lastSeenDate = that.lastSeenDate;
		position = that.position;
		flags = that.flags;
		id = that.id;
		return update;
	}

	@Override
	public void copyTo(NamedObject it) {
		super.copyTo(it);
		// A target that is not a Photo gets only the fields copied by super.copyTo.
		if (!(it instanceof Photo))
			return;

		Photo f = (Photo) it;
		f.owner = owner;
		f.title = title;
		f.description = description;
		f.album = album;
		f.count = count;
		f.position = position;
		f.flags = flags;
		f.createdDate = createdDate;
		f.updatedDate = updatedDate;
		f.lastSeenDate = lastSeenDate;
		// This assigns the same list reference, so edits to the comments through either object are
		// seen by both.
		f.comments = comments;
	}

	@Override
	public int compareTo(Photo that) {
		// Ordering uses updatedDate alone, so two photos with the same updatedDate compare as
		// equal here even if other fields differ.
		return ComparisonUtils.compareDatesDescending(updatedDate, that.updatedDate);
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof Photo))
			return false;

		Photo d = (Photo) that;
		boolean s = super.equals(that);
		s = s && Lists.areEqual(owner, d.owner);
		s = s && Lists.areEqual(title, d.title);
		s = s && Lists.areEqual(description, d.description);
		s = s && Lists.areEqual(album, d.album);
		s = s && flags == d.flags;
		s = s && position == d.position;
		s = s && rank == d.rank;
		s = s && Lists.areEqual(createdDate, d.createdDate);
		s = s && Lists.areEqual(updatedDate, d.updatedDate);
		s = s && Lists.areEqual(lastSeenDate, d.lastSeenDate);
		s = s && ComparisonUtils.equalsInOrder(comments, d.comments);
		return s;
	}

	@Override
	public Photo clone() {
		Photo result = (Photo) super.clone();
		if (comments != null)
			result.comments = Lists.copy(comments);
		return result;
	}
}
