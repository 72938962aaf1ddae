/*
 * Holds named int constants and nothing else, in a final class with no methods.
 */
package com.jalnetor.amigoconnect;

public final class ArrayIds {
	/**
	 * Each field is a compile-time constant, so its number is copied into every class that reads
	 * it; a changed value takes effect there only after recompiling.
	 */
	public static final int event_tabs = 2131492870;
	public static final int events_tabs = 2131492869;
	public static final int group_doc_tabs = 2131492874;
	public static final int group_tabs = 2131492873;
	public static final int language_labels = 2131492865;
	public static final int language_values = 2131492864;
	public static final int notification_channels_spinner = 2131492868;
	public static final int photos_tabs = 2131492871;
	public static final int preference_update_period = 2131492866;
	public static final int preference_update_period_values = 2131492867;
	public static final int user_tabs = 2131492872;
}
