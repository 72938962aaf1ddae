/*
 * When the suggestion popup closes, this removes the edit text's back-key listener.
 */
package com.jalnetor.speller;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {

	final SuggestionPopup owner;

	DismissListener(SuggestionPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.editText.setOnKeyListener(null);
	}

}
