/*
 * Re-exports R.raw IDs; Resources.openRawResource reads each one as an InputStream, which the
 * caller must close.
 */
package com.jalnetor;

public final class HelpRes {
	public static final int about = R.raw.about;
	public static final int help_about_rules = R.raw.help_about_rules;
	public static final int release_notes = R.raw.release_notes;
	public static final int eula = R.raw.eula;
}
