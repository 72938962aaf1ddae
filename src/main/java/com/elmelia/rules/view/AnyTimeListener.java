/*
 * Mirrors the any-time checkbox into the editor's rule, saves the rule, then redraws the editor so
 * both time pickers are enabled or disabled to match.
 */
package com.elmelia.rules.view;

import android.widget.CompoundButton;

class AnyTimeListener implements CompoundButton.OnCheckedChangeListener {
	final RuleEditorTime owner;

	AnyTimeListener(RuleEditorTime owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.rule.isAnyTime = isChecked;
		owner.rule.save();
		owner.refreshViews();
	}
}
