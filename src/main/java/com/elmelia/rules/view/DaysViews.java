/*
 * Holds the days dialog's preset spinner and button row, filled again on each bind.
 */
package com.elmelia.rules.view;

import android.widget.LinearLayout;
import android.widget.Spinner;

class DaysViews {

	public Spinner presetSpinner;

	public LinearLayout dayContainer;

}
