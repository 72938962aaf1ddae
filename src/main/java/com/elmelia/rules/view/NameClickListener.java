package com.elmelia.rules.view;

import android.preference.Preference;

import com.elmelia.InputDialog;
import com.elmelia.RuleStrings;

/**
 * Opens a dialog to rename the rule, starting from its current name.
 */
class NameClickListener implements Preference.OnPreferenceClickListener {
	final RuleEditorActivity owner;

	NameClickListener(RuleEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		InputDialog input = new InputDialog(owner.getHostActivity());
		input.setTitle(RuleStrings.getRuleName());
		input.setText(owner.rule.name);
		input.setPositiveButton(new RuleNameDialogListener(this, input));
		input.show();
		return true;
	}
}
