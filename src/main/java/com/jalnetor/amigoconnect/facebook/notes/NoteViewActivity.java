/*
 * Shows one note: its subject, relative date, author link and HTML body in a WebView. The note is
 * passed through the static currentNote, which launch sets before starting the activity. If the
 * restored state has the USER_ID extra, that id is stored and the note is cleared, so isLoading
 * becomes true. refresh then runs a NotesLoader for "me" with that id. When it finishes,
 * onPhotoLoaded takes its first note, clears the id and binds again.
 */
package com.jalnetor.amigoconnect.facebook.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.activity.ActivityWithClickableSpan;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.facebook.tasks.types.base.Task;
import com.jalnetor.amigoconnect.facebook.notes.loader.NotesLoader;
import com.jalnetor.amigoconnect.facebook.notes.model.Note;
import com.jalnetor.amigoconnect.facebook.util.DateFormatter;
import com.jalnetor.amigoconnect.facebook.linkclicks.LinkSpan;
import com.jalnetor.commons.utils.Strings;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.util.ViewUtils;

public class NoteViewActivity extends ActivityWithClickableSpan {

	private static Note currentNote;

	private String userId;

	/**
	 * The note goes through a static field rather than the intent, and it is set before
	 * startActivity so loadArguments can read it.
	 */
	public static final void launch(Note note, ActivityWithProgress context) {
		Intent intent = new Intent(context, NoteViewActivity.class);
		currentNote = note;
		context.startActivity(intent);
	}

	@Override
	protected String getTitleText() {
		return ResourceHelper.getString(R.string.title_note_view);
	}

	@Override
	public boolean isLoading() {
		// Loading lasts from the moment an id is restored until the loader's result clears it.
		return !Strings.isEmpty(userId);
	}

	@Override
	protected void onPhotoLoaded(Task task) {
		// Only a NotesLoader result replaces the note, and it needs at least one item. Any other
		// task just triggers a rebind.
		if (task instanceof NotesLoader) {
			userId = null;
			NotesLoader loader = (NotesLoader) task;
			currentNote = loader.getItems().get(0);
		}
		// A null bundle skips the restore branch, so this only rebinds the current note.
		loadArguments(null);
	}

	@Override
	public void refresh() {
		try {
			// The stored id is passed as the loader's second argument, which is its note id.
			runTask(new NotesLoader("me", userId, this));
		} catch (Exception e) {
			ErrorActivity.show(this, e);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.note_view;
	}

	/**
	 * With a null note, the root is hidden but keeps its layout space (INVISIBLE), and the result
	 * is false so the caller skips the body.
	 */
	public final boolean bindNote(View root, Note note, ActivityWithProgress linkClickListener) {
		boolean result = false;
		if (note == null) {
			root.setVisibility(View.INVISIBLE);
		} else {
			root.setVisibility(View.VISIBLE);
			result = true;

			ViewUtils.setTextOrHide(root, R.id.notes_list_subject, note.name);
			ViewUtils.setTextOrHide(root, R.id.notes_list_date, DateFormatter.formatRelative(note.date));

			LinkSpan.setLink((TextView) root.findViewById(R.id.notes_list_from_name), linkClickListener, note.author);
		}
		return result;
	}

	@Override
	protected void loadArguments(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey("com.jalnetor.amigoconnect.extra.USER_ID")) {
			userId = savedInstanceState.getString("com.jalnetor.amigoconnect.extra.USER_ID");
			currentNote = null;
		}

		View root = findViewById(R.id.layout_main);
		boolean bound = bindNote(root, currentNote, this);

		WebView message = (WebView) root.findViewById(R.id.notes_list_message);
		// The body is loaded only when binding succeeded, which means currentNote is non-null
		// here.
		if (bound)
			message.loadDataWithBaseURL(null, currentNote.html, "text/html", "utf-8", null);
	}
}
