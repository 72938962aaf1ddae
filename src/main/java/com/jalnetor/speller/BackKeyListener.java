/*
 * Key listener placed on the edit text while the suggestion popup is open. The back key dismisses
 * the popup and is consumed; all other keys pass through.
 */
package com.jalnetor.speller;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

	final SuggestionPopup owner;

	BackKeyListener(SuggestionPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			owner.popup.dismiss();
			ret = true;
		}

		return ret;
	}

}
