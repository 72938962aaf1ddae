package com.elmelia.rules.view;

import android.view.View;

/**
 * Asks for the name of a new rule.
 */
class CreateClickListener implements View.OnClickListener {
	final RulesListActivity owner;

	CreateClickListener(RulesListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setupHelpDialog();
	}
}
