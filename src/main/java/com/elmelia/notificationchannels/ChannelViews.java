/*
 * Plain holder for the mode spinner and the four channel checkboxes that
 * NotificationChannelsDialog binds and updates.
 */
package com.elmelia.notificationchannels;

import android.widget.CheckBox;
import android.widget.Spinner;

class ChannelViews {
	public Spinner modeSpinner;
	public CheckBox soundCheck;
	public CheckBox vibrationCheck;
	public CheckBox lightCheck;
	public CheckBox iconCheck;
}
