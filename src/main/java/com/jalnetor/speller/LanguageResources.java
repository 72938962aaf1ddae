/*
 * Loads the language value array from resources once and maps between array positions and language
 * codes.
 */
package com.jalnetor.speller;

import android.app.Activity;
import android.content.res.Resources;

import com.jalnetor.ArrayRes;

public class LanguageResources {

	private Resources resources;
	private String[] languages;

	public LanguageResources(Activity activity) {
		resources = activity.getResources();
		languages = resources.getStringArray(ArrayRes.language_values);
	}

	public String getLanguage(int index) {
		return languages[index];
	}

	/**
	 * Linear search that returns the first match; a code not in the array, or a null argument,
	 * gives -1.
	 */
	public int indexOfLanguage(String language) {
		for (int i = 0; i < languages.length; i++) {
			String current = languages[i];
			if (current.equals(language)) {
				return i;
			}
		}

		return -1;
	}

}
