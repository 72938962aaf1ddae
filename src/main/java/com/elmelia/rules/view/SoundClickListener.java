package com.elmelia.rules.view;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.Preference;

import com.elmelia.ActivityResultHandler;

/**
 * Opens the system picker for a notification sound, starting at the rule's sound or the default.
 */
class SoundClickListener implements Preference.OnPreferenceClickListener {
	final RuleEditorActivity owner;

	SoundClickListener(RuleEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String soundUri = owner.rule.soundUri;
		Uri existing = soundUri != null ? Uri.parse(soundUri) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existing);
		owner.startActivityForResult(intent, ActivityResultHandler.PICK_SOUND);
		return true;
	}
}
