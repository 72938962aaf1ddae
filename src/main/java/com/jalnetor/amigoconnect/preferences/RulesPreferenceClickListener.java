/*
 * Click handler that opens the rules list for the Notification rule type, starting it from the
 * owning activity's context.
 */
package com.jalnetor.amigoconnect.preferences;

import android.preference.Preference;

import com.elmelia.rules.RuleType;
import com.elmelia.rules.view.RulesListActivity;

class RulesPreferenceClickListener implements Preference.OnPreferenceClickListener {

	final FacePreferenceActivity activity;

	RulesPreferenceClickListener(FacePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		RulesListActivity.start(activity.getContext(), RuleType.Notification);

		// Returning true reports the click as handled.
		return true;
	}

}
