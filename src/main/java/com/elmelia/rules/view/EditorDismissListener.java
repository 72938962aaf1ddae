package com.elmelia.rules.view;

import android.net.Uri;

import com.elmelia.UriCallback;

/**
 * Stores the sound picked in the ringtone picker.
 */
class EditorDismissListener implements UriCallback {
	final RuleEditorActivity owner;

	EditorDismissListener(RuleEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onUriPicked(Uri uri) {
		owner.applyRingtone(uri);
	}
}
