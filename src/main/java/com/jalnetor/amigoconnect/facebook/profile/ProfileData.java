package com.jalnetor.amigoconnect.facebook.profile;

import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.amigoconnect.facebook.ordering.EntryGroup;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;

import java.util.List;

public class ProfileData {

	final InfoProfile	owner;

	public String		id;

	public String		name;

	public ImageSource	picture;

	public List<EntryGroup> categories;

	public List<Post>	wallPosts;

	public ProfileData(final InfoProfile owner) {
		this.owner = owner;
	}

	/**
	 * Categories stay null after a basic fetch, so the full profile is still to be fetched; an
	 * empty list still counts as having categories.
	 */
	public boolean isEmpty() {
		return categories == null;
	}

}
