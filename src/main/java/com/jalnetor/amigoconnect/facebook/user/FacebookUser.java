/*
 * Represents a user with a linked image and list position, cached in the shared AppDataCleaner
 * list. findById and findOrCreate search that list first, then Database2.LinkQueries; findOrCreate
 * adds a newly built user to the list when the database has none, and findByName and getOrCreate
 * route into it.
 */
package com.jalnetor.amigoconnect.facebook.user;

import android.widget.TextView;

import com.jalnetor.amigoconnect.app.AccountManager;
import com.jalnetor.amigoconnect.constants.AppDataCleaner;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.linkclicks.LinkSpan;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;
import com.jalnetor.yura.commons.util.ComparisonUtils;
import com.jalnetor.yura.commons.util.ViewUtils;

public class FacebookUser extends NamedObject implements Comparable<FacebookUser> {

	public int position = -1;
	public ImageSource image;

	/**
	 * Position is only compared with -777, so the field stays -1; a created image links back to
	 * this user.
	 */
	public FacebookUser(String objectId, String name, int position) {
		this.objectId = objectId;
		this.name = name;
		this.type = ItemTypes.userType;
		// -777 skips creating the image.
		if (position != -777) {
			this.image = ImageSource.create(objectId, 2, null, -1);
			image.linkedImage = this;
		}
	}

	/**
	 * Only positive values count; the default -1 means none.
	 */
	public boolean hasPosition() {
		return position > 0;
	}

	public static final void bindUserView(FacebookUser aUser, TextView aContainer, ActivityWithProgress aActivity) {
		ViewUtils.setVisibleOrGone(aContainer, aUser != null);
		if (aUser != null)
			LinkSpan.setLink(aContainer, aActivity, aUser);
	}

	public static final FacebookUser findById(int aNumber) {
		// Zero returns null at once; a database hit is not added to the list.
		if (aNumber == 0)
			return null;
		for (FacebookUser user : AppDataCleaner.getUsers()) {
			if (user.id == aNumber)
				return user;
		}
		Track.me("Dev", "\u00d0\u017e\u00d0\u00b4\u00d0\u00b8\u00d0\u00bd\u00d0\u00be\u00d1\u2021\u00d0\u00bd\u00d0\u00be\u00d0\u00b5 \u00d1\u2021\u00d1\u201a\u00d0\u00b5\u00d0\u00bd\u00d0\u00b8\u00d0\u00b5 \u00d1\u017d\u00d0\u00b7\u00d0\u00b5\u00d1\u20ac\u00d0\u00b0 \u00d0\u00b8\u00d0\u00b7 \u00d0\u00b1\u00d0\u00b0\u00d0\u00b7\u00d1\u2039: %d", aNumber);
		return Database2.LinkQueries.findById(aNumber);
	}

	public static final FacebookUser findByName(String name) {
		// "me" resolves to the current account's user; any other string is used as an object id.
		return "me".equals(name) ? AccountManager.AlbumState.current.user : getOrCreate(name);
	}

	public static final FacebookUser findOrCreate(String objectId, String name) {
		// Поиск.
		for (FacebookUser user : AppDataCleaner.getUsers()) {
			if (!objectId.equals(user.objectId))
				continue;
			// A null name never erases a cached one; a differing non-null name replaces it.
			if (!StringUtils.areEqual(name, user.name))
				if (name != null)
					user.name = name;
			return user;
		}
		Track.me("Dev", "\u00d0\u017e\u00d0\u00b4\u00d0\u00b8\u00d0\u00bd\u00d0\u00be\u00d1\u2021\u00d0\u00bd\u00d0\u00be\u00d0\u00b5 \u00d1\u2021\u00d1\u201a\u00d0\u00b5\u00d0\u00bd\u00d0\u00b8\u00d0\u00b5 \u00d1\u017d\u00d0\u00b7\u00d0\u00b5\u00d1\u20ac\u00d0\u00b0 \u00d0\u00b8\u00d0\u00b7 \u00d0\u00b1\u00d0\u00b0\u00d0\u00b7\u00d1\u2039: %s", objectId);
		FacebookUser user = Database2.LinkQueries.findSingleByFid(objectId);
		// Built and cached only when the database has no match either; -1 is not -777, so it gets
		// an image.
		if (user == null) {
			// Новый пользователь.
			user = new FacebookUser(objectId, name, -1);
			AppDataCleaner.addUser(user);
		}
		return user;
	}

	public static final FacebookUser getOrCreate(String name) {
		return findOrCreate(name, null);
	}

	public boolean hasName() {
		// Treats the literal text "null" like a missing name.
		return !(StringUtils.isNullOrEmpty(name) || "null".equals(name));
	}

	@Override
	public String toString() {
		return String.format("User: %s", super.toString());
	}

	public int compareTo(FacebookUser aValue) {
		// A null argument gives 1, so nulls sort before users; otherwise names decide.
		return aValue == null ? 1 : ComparisonUtils.compareStrings(name, aValue.name);
	}

	@Override
	public void copyTo(NamedObject aTarget) {
		super.copyTo(aTarget);
		if (aTarget instanceof FacebookUser) {
			FacebookUser user = (FacebookUser) aTarget;
			// Both users then share one image, linked back to the target; a source without an
			// image fails here.
			user.image = image;
			user.image.linkedImage = user;
			user.position = position;
		}
	}

	@Override
	public boolean equals(Object aTarget) {
		if (aTarget instanceof FacebookUser) {
			FacebookUser user = (FacebookUser) aTarget;
			return super.equals(aTarget) && position == user.position && Lists.areEqual(image, user.image);
		}
		return false;
	}
}
