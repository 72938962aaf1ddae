/*
 * Item click listener for the popup's word list. It passes the clicked position, which indexes the
 * suggestion's words array, to applySuggestion together with the span to replace.
 */
package com.jalnetor.speller;

import android.view.View;
import android.widget.AdapterView;

class SuggestionClickListener implements AdapterView.OnItemClickListener {

	final SuggestionPopup owner;
	private final SuggestionSpan span;
	private final Suggestion suggestion;

	SuggestionClickListener(SuggestionPopup owner,
			SuggestionSpan span, Suggestion suggestion) {
		this.owner = owner;
		this.span = span;
		this.suggestion = suggestion;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.applySuggestion(span, suggestion, position);
	}

}
