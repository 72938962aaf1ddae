package com.jalnetor.amigoconnect.facebook.wall.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.facebook.wall.e.FeedResult;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A wall page read from the feed, merged into the posts on screen: a refresh keeps only what the
 * server sent, loading more keeps both, and a post is never listed twice.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class FeedMergeTest {

	@Test
	public void refreshKeepsOnlyFetchedPostsWithTheirStoredIds() {
		Post stored = post("1_1", 10);
		stored.id = 7;
		Post gone = post("1_2", 5);
		Post again = post("1_1", 10);
		CommentsLoader loader = new CommentsLoader("1", Arrays.asList(stored, gone), false, null);

		List<Post> posts = loader.mergeResponse(feed(again));

		assertEquals(Arrays.asList(again), posts);
		assertEquals(7, again.id);
		assertFalse(loader.isFoundNew());
	}

	@Test
	public void loadingMoreAddsPostsOnceInDateOrder() {
		Post stored = post("1_1", 10);
		Post again = post("1_1", 10);
		Post older = post("1_3", 2);
		CommentsLoader loader = new CommentsLoader("1", Arrays.asList(stored), true, null);

		List<Post> posts = loader.mergeResponse(feed(again, older));

		assertEquals(2, posts.size());
		assertSame(older, posts.get(0));
		assertSame(again, posts.get(1));
		assertTrue(loader.isFoundNew());
	}

	private static FeedResult feed(Post... posts) {
		FeedResult result = new FeedResult();
		result.feedItems = Arrays.asList(posts);
		return result;
	}

	private static Post post(String id, long seconds) {
		Post post = new Post(id, "status", "Hello " + id);
		post.date = new Date(seconds * 1000);
		return post;
	}
}
