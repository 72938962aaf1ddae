/*
 * Dialog preference with four checkboxes for a rule's sound, vibration, light and icon flags. Each
 * bind loads the rule by the id from setRuleIndex, attaches one shared change listener and sets
 * the boxes from the rule under the updating flag, so that setting them does not save. saveToRule
 * copies all four boxes into the rule and saves it; it runs on dismiss, whichever button closed
 * the dialog, before the dismiss listener is called. getContext returns a wrapped context made in
 * the constructor.
 */
package com.elmelia.rules.view;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.ContextUtils;
import com.elmelia.rules.Rule;
import com.elmelia.rules.RuleService;

public class RuleEditorNotifications extends DialogPreference {

	private NotificationsState views = new NotificationsState();

	private RuleService ruleStore = Injector.get(RuleService.class);
	private int ruleIndex;
	private Rule rule;
	/**
	 * True while refreshChecks sets the boxes; saveToRule returns early during that time.
	 */
	boolean updating;
	private DialogInterface.OnDismissListener dismissListener;
	/**
	 * Wrapped once per instance from the platform context and returned by getContext.
	 */
	private Context context;

	public RuleEditorNotifications(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = ContextUtils.wrap(super.getContext());
	}

	public RuleEditorNotifications(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = ContextUtils.wrap(super.getContext());
	}

	public void setRuleIndex(int ruleIndex) {
		this.ruleIndex = ruleIndex;
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);

		// Loaded before refreshChecks reads it.
		rule = ruleStore.getRule(ruleIndex);

		views.soundBox = (CheckBox) view.findViewById(R.id.sound);
		views.vibrateBox = (CheckBox) view.findViewById(R.id.vibrate);
		views.lightBox = (CheckBox) view.findViewById(R.id.light);
		views.iconBox = (CheckBox) view.findViewById(R.id.icon);

		// A single listener instance serves all four boxes.
		NotificationChangeListener listener = new NotificationChangeListener(this);

		views.soundBox.setOnCheckedChangeListener(listener);
		views.vibrateBox.setOnCheckedChangeListener(listener);
		views.lightBox.setOnCheckedChangeListener(listener);
		views.iconBox.setOnCheckedChangeListener(listener);

		refreshChecks();
	}

	/**
	 * Writes all four flags at once, so a change to any one box saves the whole set.
	 */
	final void saveToRule() {
		if (updating) {
			return;
		}

		rule.sound = views.soundBox.isChecked();
		rule.vibration = views.vibrateBox.isChecked();
		rule.light = views.lightBox.isChecked();
		rule.icon = views.iconBox.isChecked();

		rule.save();
	}

	private void refreshChecks() {
		// The guard is set before calling setChecked, because setChecked fires change listeners.
		updating = true;
		views.soundBox.setChecked(rule.sound);
		views.vibrateBox.setChecked(rule.vibration);
		views.lightBox.setChecked(rule.light);
		views.iconBox.setChecked(rule.icon);
		updating = false;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Saves whatever button closed the dialog, then notifies; a listener must be set before
		// the dialog is dismissed.
		saveToRule();
		dismissListener.onDismiss(dialog);
	}

	public void setDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	@Override
	public Context getContext() {
		return context;
	}

}
