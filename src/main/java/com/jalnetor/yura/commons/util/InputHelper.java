/*
 * Reads text from EditText fields, giving null instead of empty text, and hides the soft keyboard
 * for any number of fields.
 */
package com.jalnetor.yura.commons.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.utils.Strings;

public class InputHelper {

	public static final String getTextOrNull(EditText et, boolean trim) {
		String s = et.getText().toString();
		if (trim)
			s = s.trim();
		// With trim set, text of only spaces becomes empty before this check.
		return Strings.isEmpty(s) ? null : s;
	}

	public static final String getText(EditText et) {
		return getTextOrNull(et, false);
	}

	public static final String getText(EditText et, boolean trim) {
		return getTextOrNull(et, trim);
	}

	public static final void hideKeyboard(MyActivity act, EditText... editTexs) {
		// Null entries are skipped; each remaining field hides the keyboard through its own window
		// token.
		for (int i = 0; i < editTexs.length; i++) {
			EditText editText = editTexs[i];
			if (editText != null) {
				InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			}
		}
	}
}
