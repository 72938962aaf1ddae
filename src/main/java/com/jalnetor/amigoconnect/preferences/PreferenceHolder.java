/*
 * Mutable holder for one Preference, which FacePreferenceActivity fills before attaching a
 * listener to it.
 */
package com.jalnetor.amigoconnect.preferences;

import android.preference.Preference;

class PreferenceHolder {
	public Preference preference;
}
