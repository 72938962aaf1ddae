package com.elmelia.rules.view;

import android.widget.CheckBox;

/**
 * Checkboxes of the notifications dialog, set on each bind.
 */
class NotificationsState {

	public CheckBox soundBox;
	public CheckBox vibrateBox;
	public CheckBox lightBox;
	public CheckBox iconBox;

}
