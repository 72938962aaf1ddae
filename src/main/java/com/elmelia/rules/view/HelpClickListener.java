package com.elmelia.rules.view;

import android.view.View;

import com.jalnetor.HelpRes;

/**
 * Shows the help page about rules.
 */
class HelpClickListener implements View.OnClickListener {
	final RulesListActivity owner;

	HelpClickListener(RulesListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openAbout(HelpRes.help_about_rules);
	}
}
