package com.jalnetor.amigoconnect.facebook.group.activities;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.find;
import static com.jalnetor.amigoconnect.Screens.next;

import com.jalnetor.amigoconnect.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;
import com.jalnetor.localservice.LocalService;

/** Alice opens her groups from the home screen, then the group's tabs and one of its docs. */
@RunWith(AppTestRunner.class)
public class GroupsJobTest {

	@Test
	public void groupsListGroupTabsAndDoc() throws Exception {
		LogIn.alice().findViewById(R.id.home_btn_groups).performClick();
		final GroupsActivity groups = next(GroupsActivity.class);
		await(() -> groups.adapter.getItem(0) != null);
		ListView groupList = (ListView) groups.findViewById(R.id.list_view);
		assertEquals(2, groupList.getCount());
		// A group without an icon is listed too.
		assertTrue(Screens.row(groupList, "Book swap") != null);

		shadowOf(groupList).performItemClick(0);
		GroupViewActivity group = next(GroupViewActivity.class);
		assertEquals("Hiking club", text(tab(group, 0), R.id.title));
		assertEquals("Weekend walks around the bay", text(tab(group, 0), R.id.description));
		// Alice's position in the group, as the service keeps it.
		assertEquals("officer", text(tab(group, 0), R.id.role));
		assertTrue(row(tab(group, 1), "meet at the car park") != null);
		assertEquals(3, find(tab(group, 3), ListView.class).getCount());
		final ListView docs = find(tab(group, 2), ListView.class);
		await(() -> docs.getCount() == 2);

		shadowOf(docs).performItemClick(0);
		GroupDocViewActivity doc = next(GroupDocViewActivity.class);
		assertEquals("Trail list", doc.getModel().name);
		WebView text = (WebView) tab(doc, 0).findViewById(R.id.web_view);
		assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("ridge trail"));
		assertTrue(row(tab(doc, 1), "Added the ridge trail") != null);
		assertEquals(1, doc.getModel().likes.count);
		// The doc's likes head its comments, where Alice likes it too.
		final View comments = tab(doc, 1);
		assertEquals("People likes this: 1", text(comments, R.id.comments_likes));
		comments.findViewById(R.id.comments_likes_action).performClick();
		await(() -> "You and 1 people likes this".equals(text(comments, R.id.comments_likes)));

		// Its owner renames "Book swap" on the service. After Refresh the groups list shows the new
		// name on a row drawn as changed since last seen.
		LocalService.start().execute("UPDATE groups SET name = 'Book club', update_time = ? WHERE gid = 6002",
				System.currentTimeMillis() / 1000);
		shadowOf(groups).clickMenuItem(R.id.menu_refresh);
		await(() -> Screens.row(groupList, "Book club") != null);
		ColorDrawable renamed = (ColorDrawable) Screens.row(groupList, "Book club").getBackground().getCurrent();
		assertEquals(groups.getResources().getColor(R.color.color_unseen), renamed.getColor());
	}

	/** The tab's view once it has loaded what it shows. */
	private static View tab(final ActivityWithTabs screen, final int index) throws Exception {
		screen.getTabsController().selectTab(index);
		await(() -> screen.getTab(index).isLoaded() && !screen.getTab(index).isEmpty());
		return screen.getTab(index).getView();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The row of the tab's list that shows the text; null when none. */
	private static View row(View tab, String text) {
		return Screens.row(find(tab, ListView.class), text);
	}
}
