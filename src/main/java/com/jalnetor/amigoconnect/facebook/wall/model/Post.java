package com.jalnetor.amigoconnect.facebook.wall.model;

import com.jalnetor.amigoconnect.facebook.callbacks.Predicate;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.text.StringUtils;

public class Post extends DatedPost implements Predicate<Post> {

	/**
	 * Compared against PostType.TYPE_PICTURE to pick picture posts.
	 */
	public int type2;// PostType2
	public String caption;
	public String message;
	public String name3;
	public String description;
	public int revision;
	public String alternateId;

	public Post(final String id, final String from, final String message) {
		super(id, from, message);
	}

	public Post() {
	}

	@Override
	public String toString() {
		return String.format("Msg: %s. Caption: %s %s", StringUtils.abbreviate(message),
				StringUtils.abbreviate(caption), super.toString());
	}

	/**
	 * Returns true when any compared field differs, checking in order and stopping at the first
	 * difference. Comment list sizes count only when both lists are non-null. The local id and
	 * revision are always copied from the argument into this post, whatever the result.
	 */
	@Override
	public boolean test(final Post create) {
		boolean isEqual = Lists.equal(date, create.date);
		if (isEqual) {
			isEqual = Lists.equal(name3, create.name3);
		}
		if (isEqual) {
			isEqual = Lists.equal(message, create.message);
		}
		if (isEqual) {
			isEqual = Lists.equal(caption, create.caption);
		}
		if (isEqual) {
			isEqual = Lists.equal(description, create.description);
		}
		if (isEqual) {
			isEqual = Lists.equal(summary, create.summary);
		}
		if (isEqual) {
			isEqual = liked == create.liked;
		}
		if (isEqual) {
			isEqual = commentCount == create.commentCount;
		}
		if (isEqual && comments != null && create.comments != null) {
			isEqual = comments.size() == create.comments.size();
		}

		id = create.id;
		revision = create.revision;
		isEqual = !isEqual;
		return isEqual;
	}

}
