package com.elmelia.rules.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped rule in the editor.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final RulesListActivity owner;

	ItemClickListener(RulesListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RuleEditorActivity.start(owner, owner.adapter.getItem(position));
	}
}
