/*
 * Holds the list screen's widgets, set by bindViews, plus the dialog made in setupHelpDialog;
 * accountsContainer is hidden whenever the account filter is off.
 */
package com.elmelia.rules.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elmelia.InputDialog;

class RulesListViews {

	public View accountsContainer;

	public Spinner accountsSpinner;

	public ListView rulesList;
	public TextView emptyMessage;
	public Button createButton;
	public InputDialog helpDialog;
	public Button helpButton;

}
