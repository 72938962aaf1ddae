/*
 * Re-exports the app's R.array IDs as int constants with the same names. Each field holds an ID,
 * not the array, so the contents come from Resources.getStringArray or obtainTypedArray.
 */
package com.jalnetor;

public final class ArrayRes {

	public static final int language_values = R.array.language_values;
	/**
	 * language_labels and language_values are two separate arrays, as are preference_update_period
	 * and its _values. Where one array supplies the labels for the other, both must keep the same
	 * length and order.
	 */
	public static final int language_labels = R.array.language_labels;
	public static final int preference_update_period = R.array.preference_update_period;
	public static final int preference_update_period_values = R.array.preference_update_period_values;
	public static final int notification_channels_spinner = R.array.notification_channels_spinner;
	public static final int events_tabs = R.array.events_tabs;
	public static final int event_tabs = R.array.event_tabs;
	public static final int photos_tabs = R.array.photos_tabs;
	public static final int user_tabs = R.array.user_tabs;
	public static final int group_tabs = R.array.group_tabs;
	public static final int group_doc_tabs = R.array.group_doc_tabs;
}
