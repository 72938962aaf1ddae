package com.elmelia.rules.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Choosing another account in the filter reloads the rules shown.
 */
class AccountSelectedListener implements AdapterView.OnItemSelectedListener {
	final RulesListActivity owner;

	AccountSelectedListener(RulesListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.onRulesChanged();
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
