/*
 * Runs a spell check over an edit text's contents. check clears old suggestion spans, shows the
 * progress bar and hands a SpellTask to Threads.start. The task calls fetchSuggestions, then posts
 * either showSuggestions or showError back through the activity. Both of those hide the progress
 * bar. Returned suggestions become red, underlined SuggestionSpans at their offsets.
 */
package com.jalnetor.speller;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jalnetor.StringIds;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.diagnostic.Track;

import java.util.List;

public class SpellChecker {

	private EditText editText;
	private ProgressBar progressBar;
	MyActivity activity;

	public SpellChecker(MyActivity activity, EditText editText,
			ProgressBar progressBar) {
		this.activity = activity;
		this.editText = editText;
		this.progressBar = progressBar;
	}

	public void check() {
		Editable text = editText.getText();

		// Old spans are removed first, so a second check does not stack spans on top of the
		// previous result.
		SuggestionSpan[] spans = text.getSpans(0, text.length(),
				SuggestionSpan.class);
		for (SuggestionSpan span : spans) {
			text.removeSpan(span);
		}

		// toString yields only the characters, without any spans.
		String html = text.toString();

		String language = getLanguage();
		showProgress();

		SpellTask task = new SpellTask(this, html, language);
		com.jalnetor.commons.threading.Threads.start(task);
	}

	/**
	 * Overridable hook for the service call; it is invoked from SpellTask.run, not from check
	 * itself.
	 */
	protected List<Suggestion> fetchSuggestions(Context context,
			String html, String language) throws Exception {
		List<Suggestion> suggestions = SpellerClient.fetchSuggestions(context,
				html, language);
		return suggestions;
	}

	void showError(Exception e) {
		Track.it(e);
		hideProgress();
		String msg = getErrorMessage();
		String eMsg = com.jalnetor.editor.errors.ErrorFormatter.format(e);
		// Joins the localized message and the formatted exception with a single space.
		msg = String.format("%s %s", msg, eMsg);
		showToast(activity, msg);
	}

	private String getErrorMessage() {
		return getString(StringIds.cant_spell_check);
	}

	private String getString(int id) {
		return com.jalnetor.commons.inject.Injector.get(com.elmelia.resources.ResourceProvider.class).getString(id);
	}

	private void showToast(MyActivity activity, String msg) {
		com.jalnetor.yura.commons.ui.Toaster.showToast(activity, msg);
	}

	void showSuggestions(List<Suggestion> suggestions) {
		hideProgress();

		// An empty list shows a success toast, and the loop below then adds no spans.
		if (suggestions.size() == 0) {
			String msg = getString(StringIds.success);
			com.jalnetor.yura.commons.ui.Toaster.showToast(msg);
		}

		Editable text = editText.getText();

		int textLengh = text.length();

		for (Suggestion suggestion : suggestions) {
			SuggestionSpan span = new SuggestionSpan(suggestion);
			int start = suggestion.offset;
			int end = start + suggestion.length;

			// Stops at the first suggestion that reaches past the current text, and later
			// suggestions are skipped as well. For example, offset 10 with length 5 on a
			// 12-character text gives end 15, which is greater than 12.
			if (end > textLengh) {
				break;
			}

			// Exclusive on both ends, so text typed at a span's edges is not included in the span.
			int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
			text.setSpan(span, start, end, flags);
		}

		editText.requestFocus();
	}

	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	private String getLanguage() {
		return SpellerState.getInstance().language;
	}
}
