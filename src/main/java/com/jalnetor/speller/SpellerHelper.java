/*
 * Static helpers that wire a checker to its popup, and that read or change the shared language
 * held in the SpellerState singleton.
 */
package com.jalnetor.speller;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.jalnetor.activity.MyActivity;

public class SpellerHelper {

	/**
	 * Returns the popup rather than the checker; the popup's refresh is what starts a check.
	 */
	public static SuggestionPopup createChecker(MyActivity activity,
			EditText editText, ProgressBar progressBar) {
		SpellChecker checker = new SpellChecker(activity, editText,
				progressBar);
		SuggestionPopup popup = new SuggestionPopup(activity, editText,
				checker);
		return popup;
	}
	
	public static void selectLanguage(Spinner spinner, LanguageResources languageResources) {
		SpellerState spellerState = SpellerState.getInstance();

		String language = spellerState.language;

		// With no stored language, selection falls back to "en". A code missing from the array
		// passes -1 to setSelection.
		if (language == null) {
			language = "en";
		}

		spinner.setSelection(languageResources.indexOfLanguage(language));
	}

	public static void setLanguage(String language) {
		SpellerState spellerState = SpellerState.getInstance();
		spellerState.language = language;
		// Listeners are notified only after the field is set, so they read the new value.
		spellerState.notifyLanguageChanged();
	}

	public static String getLanguage() {
		SpellerState spellerState = SpellerState.getInstance();
		return spellerState.language;
	}

}
