package com.elmelia.rules.view;

import android.content.Intent;
import android.preference.Preference;

/**
 * Opens the time screen for the rule; its result (request code 2) makes the editor reload.
 */
class DateClickListener implements Preference.OnPreferenceClickListener {
	static final int EDIT_TIME = 2;

	final RuleEditorActivity owner;

	DateClickListener(RuleEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(owner, RuleEditorTime.class);
		intent.putExtra("RuleId", owner.rule.ruleId);
		owner.startActivityForResult(intent, EDIT_TIME);
		return true;
	}
}
