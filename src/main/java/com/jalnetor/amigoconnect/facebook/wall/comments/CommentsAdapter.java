/*
 * Concrete comments adapter for DatedPost rows drawn with the wall_item layout, where new entries
 * are addressed to the given author.
 */
package com.jalnetor.amigoconnect.facebook.wall.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.wall.comments.views.PostViewHolder;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;

public class CommentsAdapter extends CommentsAdapterBase<DatedPost, PostViewHolder> {

	public CommentsAdapter(LayoutInflater aInflater, ListView aList, NamedObject aAuthor) {
		super(aInflater, aList);
		author = aAuthor;
	}

	private final NamedObject author;

	@Override
	protected View createItemView() {
		return inflater.inflate(R.layout.wall_item, null);
	}

	@Override
	Class<DatedPost> getItemClass() {
		return DatedPost.class;
	}

	@Override
	String getAuthorId() {
		// The author's objectId becomes the target id of each comment task that SendClickListener
		// starts.
		return author.objectId;
	}

}
