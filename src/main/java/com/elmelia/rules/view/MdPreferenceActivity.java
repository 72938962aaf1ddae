/*
 * Preference-screen base that closes the screen when the action-bar home item is tapped and passes
 * every other item to the platform.
 */
package com.elmelia.rules.view;

import android.preference.PreferenceActivity;
import android.view.MenuItem;

public class MdPreferenceActivity extends PreferenceActivity {
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
