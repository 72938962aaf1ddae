/*
 * Describes an update to a photo: its owner, created and updated dates, an unseen count and a list
 * position. test merges in a fresher copy and reports whether the dates or name changed, and
 * compareTo sorts by updatedDate, using createdDate as the tiebreak.
 */
package com.jalnetor.amigoconnect.facebook.photos.model;

import com.jalnetor.amigoconnect.facebook.callbacks.Predicate;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.ComparisonUtils;

import java.util.Date;

public class PhotoUpdate extends NamedObject implements Predicate<PhotoUpdate>, Comparable<PhotoUpdate> {
	public ImageSource owner;
	public Date createdDate;
	public Date updatedDate;
	public int unseenCount;
	public int position;

	@Override
	public String toString() {
		return String.format("%s. Unseen: %d. Updated: %s", objectId, unseenCount, DateUtils2.formatMinute(updatedDate));
	}

	// Reports whether the content changed; the bookkeeping fields are always taken over.
	@Override
	public boolean test(PhotoUpdate that) {
		boolean update = false;
		// createdDate, updatedDate and name are dereferenced directly, so they must be non-null
		// here until a change is found.
		update = update || !createdDate.equals(that.createdDate);
		update = update || !updatedDate.equals(that.updatedDate);
		update = update || !name.equals(that.name);
		position = that.position;
		id = that.id;
		unseenCount = that.unseenCount;
		return update;
	}

	@Override
	public int compareTo(PhotoUpdate that) {
		// Example: two updates sharing the same updatedDate are ordered by createdDate through the
		// same descending helper; updatedDate must be non-null on this object.
		if (updatedDate.equals(that.updatedDate))
			return ComparisonUtils.compareDatesDescending(createdDate, that.createdDate);
		return ComparisonUtils.compareDatesDescending(updatedDate, that.updatedDate);
	}

	@Override
	public boolean equals(Object that) {
		if (!(that instanceof PhotoUpdate))
			return false;

		PhotoUpdate d = (PhotoUpdate) that;
		// unseenCount and position count toward equality here, although test copies them over
		// without reporting a change.
		boolean s = super.equals(that);
		s = s && unseenCount == d.unseenCount;
		s = s && position == d.position;
		s = s && Lists.areEqual(owner, d.owner);
		s = s && Lists.areEqual(createdDate, d.createdDate);
		s = s && Lists.areEqual(updatedDate, d.updatedDate);
		return s;
	}
}
