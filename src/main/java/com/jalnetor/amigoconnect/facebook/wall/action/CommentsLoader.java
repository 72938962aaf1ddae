/*
 * Background list task that loads a user's feed and merges it with a caller-supplied list of
 * existing posts. execute passes FeedLoader the activity (only when the event receiver is an
 * ActivityWithProgress), the user id, the existing posts and the replace flag. mergeResponse then
 * combines the returned feed items and optional home items with the existing posts, drops repeats
 * by object id and sorts by date. mergeComments records in foundNew whether any post was new, so
 * read isFoundNew and getPosts only after execute has run.
 */
package com.jalnetor.amigoconnect.facebook.wall.action;

import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.helpers.FacebookListUtils;
import com.jalnetor.amigoconnect.facebook.callbacks.events.EventReceiver;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.ListTask;
import com.jalnetor.amigoconnect.facebook.wall.e.FeedLoader;
import com.jalnetor.amigoconnect.facebook.wall.e.FeedResult;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.callbacks.Filter;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class CommentsLoader extends ListTask<Post> {

	/**
	 * Matches posts whose type2 is TYPE_PICTURE; mergeResponse passes it to
	 * CollectionUtils.filterRemoving on the existing posts before merging feed items.
	 */
	private Filter<Post> filter = new PictureFilter(this);
	private final ActivityWithProgress activity;
	private final List<Post> posts2;
	private boolean foundNew = false;

	private final boolean replaceExisting;

	public CommentsLoader(final String id, final List<Post> posts, final boolean replaceExisting2,
			final EventReceiver eventReceiver) {
		super(id, null, eventReceiver);

		if (eventReceiver instanceof ActivityWithProgress) {
			activity = (ActivityWithProgress) eventReceiver;
		} else {
			activity = null;
		}

		// A null list is treated as an empty set of existing posts.
		if (posts == null) {
			posts2 = Lists.newList();
		} else {
			posts2 = Lists.copyOf((Collection) posts);
		}
		replaceExisting = replaceExisting2;
	}

	public boolean isReplaceExisting() {
		return replaceExisting;
	}

	/**
	 * The merged posts, newest first, once the task has run.
	 */
	public List<Post> getPosts() {
		return items;
	}

	public boolean isFoundNew() {
		return foundNew;
	}

	@Override
	protected void execute() throws Exception {
		FeedResult result = FeedLoader.loadFeed(activity, userId, posts2, replaceExisting);
		items = mergeResponse(result);
		Track.me("Comments", "Total posts: %d", items.size());
	}

	protected List<Post> mergeResponse(FeedResult result) {
		List<Post> posts = Lists.newList();

		List<Post> existingPostsWithoutPr = CollectionUtils.filterRemoving(posts2, filter, true);
		posts.addAll(mergeComments(existingPostsWithoutPr, result.feedItems));

		// Home items merge against the full posts2, not the filtered list. Feed results are added
		// first, so if both sources yield a post with object id X, only the feed copy survives the
		// duplicate step below.
		if (result.homeItems != null) {
			posts.addAll(mergeComments(posts2, result.homeItems));
		}

		// Drop duplicates by object id, keeping the first occurrence
		List<Post> items2 = Lists.newList();
		Set<String> set = Lists.newSet();
		for (Post x : posts) {
			if (!set.contains(x.objectId)) {
				items2.add(x);
				set.add(x.objectId);
			}
		}
		// Sorting uses DatedPost.compareTo, which compares the posts' dates through
		// ComparisonUtils.compareDates.
		Collections.sort(items2);
		return items2;
	}

	/**
	 * Builds the merged list for one source. With replaceExisting, all new posts come first,
	 * followed by every existing post. Otherwise only the new posts are returned, so existing
	 * posts without a fetched match are left out. Each fetched post is paired with an existing one
	 * found through FacebookListUtils.removeByObjectId.
	 */
	private List<Post> mergeComments(final List<Post> existingPosts, List<Post> newPosts) {
		List<Post> posts2 = Lists.newList();
		// foundNew is or-ed here, so when home items exist a value set by either merge is
		// kept.
		if (replaceExisting) {
			foundNew |= !CollectionUtils.areAllEmpty(new Collection[] { newPosts });
			posts2.addAll(newPosts);
			posts2.addAll(existingPosts);
		} else {
			for (Post create : newPosts) {
				Post x = FacebookListUtils.removeByObjectId(existingPosts, create.objectId);
				// A null lookup is treated as a new post, which sets foundNew.
				if (x == null) {
					Track.me("Comments", "New post: %s", create);
					foundNew = true;
				} else {
					// This copies the old post's local id and revision onto the fetched one.
					if (create.test(x)) {
						Track.me("Comments", "Updated post: %s", create);
					}
				}

				posts2.add(create);
			}
		}
		return posts2;
	}

}
