/*
 * Closes the time editor on Done; each change was already saved when it was made.
 */
package com.elmelia.rules.view;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
	final RuleEditorTime owner;

	DoneClickListener(RuleEditorTime owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
