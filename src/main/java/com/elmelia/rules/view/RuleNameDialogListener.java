/*
 * Applies the rename dialog's text to the editor's rule, reached through the click listener's
 * owner. Null or empty input is ignored; otherwise the name is set, saved, and refreshAll reloads
 * the rule and rewrites the summaries.
 */
package com.elmelia.rules.view;

import android.content.DialogInterface;

import com.elmelia.InputDialog;

class RuleNameDialogListener implements DialogInterface.OnClickListener {
	final NameClickListener owner;
	private final InputDialog input;

	RuleNameDialogListener(NameClickListener owner, InputDialog input) {
		this.owner = owner;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = input.getText();
		if (name == null || name.length() == 0) {
			return;
		}
		owner.owner.rule.name = name;
		owner.owner.rule.save();
		owner.owner.refreshAll();
	}
}
