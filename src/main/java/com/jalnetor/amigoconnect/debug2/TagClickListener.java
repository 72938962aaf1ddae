package com.jalnetor.amigoconnect.debug2;

import android.view.View;

class TagClickListener implements View.OnClickListener {

	final EventGeneratorDialog owner;

	TagClickListener(EventGeneratorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The clicked view's tag must be a String, or the cast throws.
		String tag = (String) view.getTag();
		owner.onAction(tag);
	}
}
