package com.jalnetor.amigoconnect.facebook.wall.comments;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.activity.start.StartActivity;
import com.jalnetor.amigoconnect.facebook.user.activities.WallJobTest;

/** A post's comments, opened from the wall, and a new comment that the service keeps. */
@RunWith(AppTestRunner.class)
public class PostCommentsJobTest {

	@Test
	public void commentReachesTheServiceAndReadsBack() throws Exception {
		StartActivity home = LogIn.alice();
		PostCommentsActivity comments = openComments(home);
		ListView list = (ListView) comments.findViewById(R.id.comments_list);
		assertEquals(Arrays.asList("Count me in"), texts(list));

		((TextView) comments.findViewById(R.id.comments_edittext)).setText("See you at eight");
		comments.findViewById(R.id.send_message).performClick();
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++)
			LogIn.idle();

		list = (ListView) openComments(home).findViewById(R.id.comments_list);
		assertEquals(Arrays.asList("Count me in", "See you at eight"), texts(list));
	}

	/** Opens the wall from the home screen and, there, the comments of Bob's post. */
	private static PostCommentsActivity openComments(StartActivity home) throws InterruptedException {
		ListView posts = (ListView) WallJobTest.openWall(home).findViewById(R.id.list_view);
		WallJobTest.row(posts, "Board games at the cafe this week?").findViewById(R.id.post_comment).performClick();
		ActivityController<PostCommentsActivity> screen = Robolectric.buildActivity(PostCommentsActivity.class, LogIn.idle())
				.create().start().postCreate(null).resume();
		PostCommentsActivity comments = screen.get();
		// The load fills the shown list on its worker thread, so the screen is laid out once it is in.
		for (int i = 0; i < 100 && comments.isInProgress(); i++)
			LogIn.idle();
		screen.visible().topActivityResumed(true);
		ListView list = (ListView) comments.findViewById(R.id.comments_list);
		for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++)
			LogIn.idle();
		return comments;
	}

	private static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.comments_list_msg)).getText().toString());
		return texts;
	}
}
