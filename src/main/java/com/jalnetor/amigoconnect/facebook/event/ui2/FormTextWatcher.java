/*
 * Calls EventForm's doneListener on every text change, while the edit is applied rather than after
 * it. The before and after hooks do nothing.
 */
package com.jalnetor.amigoconnect.facebook.event.ui2;

import android.text.Editable;
import android.text.TextWatcher;

class FormTextWatcher implements TextWatcher {
	final EventForm outer;

	FormTextWatcher(EventForm eventForm) {
		outer = eventForm;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		outer.doneListener.onDone();
	}
}
