/*
 * List preference whose summary shows the label of the currently selected entry instead of a fixed
 * summary text.
 */
package com.jalnetor.amigoconnect.preferences.elements;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ListDisplayPreference extends ListPreference {

	public ListDisplayPreference(Context context) {
		super(context);
	}

	public ListDisplayPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public CharSequence getSummary() {
		return getEntry();
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// Only a confirmed choice refreshes the summary, so a cancelled dialog leaves the shown
		// label unchanged.
		if (positiveResult) {
			setSummary(getEntry());
		}
	}

}
