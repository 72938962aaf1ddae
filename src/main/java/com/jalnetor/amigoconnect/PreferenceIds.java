/*
 * Two compile-time int IDs with adjacent values, inlined into any class that reads them.
 */
package com.jalnetor.amigoconnect;

public final class PreferenceIds {
	public static final int fbrowse_preferences = 0x7f050000;
	public static final int preferences = 0x7f050001;
}
