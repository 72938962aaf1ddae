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
import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.group.docs.GroupUtils;
import com.jalnetor.amigoconnect.facebook.group.fragments.docview.DocViewFragment;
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

		// Carol comments on both club docs; after Refresh they are outdated. Opening "Gear checklist"
		// (row id 2, group row id 1) marks only that doc read.
		long later = System.currentTimeMillis() / 1000 + 1;
		LocalService.start().execute("UPDATE groups SET update_time = ? WHERE gid = 6001", later);
		LocalService.start().execute("INSERT INTO comment(id, object_id, fromid, text, time) VALUES "
				+ "('6001_6101_2', '6101', 1003, 'Muddy today', ?), ('6001_6102_1', '6102', 1003, 'Add a torch', ?)", later, later);
		shadowOf(groups).clickMenuItem(R.id.menu_refresh);
		await(() -> lastRead("6101") == 1 && lastRead("6102") == 1);
		shadowOf(groupList).performItemClick(0);
		ListView clubDocs = find(tab(next(GroupViewActivity.class), 2), ListView.class);
		shadowOf(clubDocs).performItemClick(1);
		GroupDocViewActivity gear = next(GroupDocViewActivity.class);
		assertEquals("Gear checklist", gear.getModel().name);
		// The doc tab's fetch task (GroupUtils.createDocTab), which the tab itself does not queue.
		tab(gear, 0);
		DocViewFragment gearText = (DocViewFragment) gear.getTab(0);
		gearText.runTask(GroupUtils.createDocTab(gearText));
		await(() -> lastRead("6101") == 0 || lastRead("6102") == 0);
		assertEquals(0, lastRead("6102"));
		assertEquals(1, lastRead("6101"));
	}

	/** The doc's lastRead column in the app's database. */
	private static int lastRead(String docId) {
		return Database2.groups.getDocs().findByFid(docId).outdated;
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
