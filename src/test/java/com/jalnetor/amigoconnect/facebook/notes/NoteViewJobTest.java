package com.jalnetor.amigoconnect.facebook.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.user.activities.WallJobTest;

/** A friend's note, shared on the news feed, opens in the note screen with what the service holds. */
@RunWith(AppTestRunner.class)
public class NoteViewJobTest {

	@Test
	public void noteFromTheFeedOpens() throws Exception {
		ListView posts = (ListView) WallJobTest.openWall(LogIn.alice()).findViewById(R.id.list_view);
		WallJobTest.row(posts, "Bob Brown wrote a note.").findViewById(R.id.post_details).performClick();
		Intent intent = null;
		for (int i = 0; i < 100 && intent == null; i++)
			intent = LogIn.idle();
		NoteViewActivity note = Robolectric.buildActivity(NoteViewActivity.class, intent).setup().get();
		TextView subject = (TextView) note.findViewById(R.id.notes_list_subject);
		for (int i = 0; i < 100 && !"Recipes".equals(subject.getText().toString()); i++)
			LogIn.idle();

		assertEquals("Recipes", subject.getText().toString());
		assertEquals("Bob Brown", ((TextView) note.findViewById(R.id.notes_list_from_name)).getText().toString());
		assertEquals("Grandma's apple pie",
				shadowOf((WebView) note.findViewById(R.id.notes_list_message)).getLastLoadDataWithBaseURL().data);
	}
}
