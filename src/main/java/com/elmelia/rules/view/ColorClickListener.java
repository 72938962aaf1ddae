package com.elmelia.rules.view;

import android.preference.Preference;

/**
 * Opens the LED colour list with the rule's colour checked.
 */
class ColorClickListener implements Preference.OnPreferenceClickListener {
	final RuleEditorActivity owner;

	ColorClickListener(RuleEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		owner.prefResults.show(owner.rule.ledColor);
		return true;
	}
}
