package com.elmelia.rules.view;

import android.content.DialogInterface;

import com.elmelia.rules.RuleUtils;

/**
 * OK of the new-rule dialog: stores a rule under the entered name in the shown group, then
 * redraws the list. An empty name creates nothing.
 */
class ItemCreateListener implements DialogInterface.OnClickListener {
	final RulesListActivity owner;

	ItemCreateListener(RulesListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = owner.views.helpDialog.getText();
		if (name.length() == 0)
			return;
		RuleUtils.createRule(name, owner.groupHolder.group);
		owner.onRulesChanged();
		owner.adapter.notifyDataSetChanged();
	}
}
