/*
 * Activity that edits a rule's time window with an any-time checkbox, start and end pickers and a
 * Done button. onCreate loads the rule named by the "RuleId" extra and binds the views. Each
 * listener writes its change straight into the rule, saves it and calls refreshViews, so there is
 * no separate apply step. refreshViews pushes the rule back into the widgets under the updating
 * flag, so the change events its setters raise do not start another refresh. A failed load shows
 * the error screen but leaves the activity open.
 */
package com.elmelia.rules.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.errors.ErrorReporter;
import com.jalnetor.errors.activity.ErrorActivity;
import com.elmelia.rules.Rule;
import com.elmelia.rules.RuleService;

import java.util.Date;

public class RuleEditorTime extends MdActivity {

	private RuleIdHolder ruleIdHolder = new RuleIdHolder();

	private TimeViews views = new TimeViews();
	
	private RuleService ruleStore = Injector.get(RuleService.class);
	Rule rule;
	/**
	 * Set while refreshViews writes to the widgets; nested refreshViews calls return at once.
	 */
	private boolean updating;

	/**
	 * Passes the rule id as an extra; FLAG_ACTIVITY_NEW_TASK lets a context that is not an
	 * activity start the editor.
	 */
	public static void start(Context context, int ruleId) {
		Intent intent = new Intent(context, RuleEditorTime.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("RuleId", ruleId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content is set before bindViews, which looks up its views in this layout.
		setContentView(R.layout.prefs_rule_editor_time);

		ErrorReporter.register(this);

		try {
			readRuleIdFromIntent();
			// Loaded before bindViews, because refreshViews reads the rule.
			rule = ruleStore.getRule(ruleIdHolder.ruleId);
			bindViews();
		} catch (Exception e) {
			ErrorActivity.show(this, e);
		}
	}

	private void readRuleIdFromIntent() {
		Intent intent = getIntent();
		// When the extra is missing, -1 is used.
		ruleIdHolder.ruleId = intent.getIntExtra("RuleId", -1);
	}

	protected void bindViews() {
		views.anyTimeBox = (CheckBox) findViewById(R.id.any_time);
		views.startTimePicker = (TimePicker) findViewById(R.id.start_time);
		views.endTimePicker = (TimePicker) findViewById(R.id.end_time);
		views.doneButton = (Button) findViewById(R.id.done);

		// Listeners are attached before the first refreshViews, so change events it raises reach
		// them, and their nested refreshViews calls return early under the guard.
		views.anyTimeBox.setOnCheckedChangeListener(new AnyTimeListener(this));
		views.startTimePicker.setOnTimeChangedListener(new StartTimeListener(this));
		views.endTimePicker.setOnTimeChangedListener(new EndTimeListener(this));

		views.doneButton.setOnClickListener(new DoneClickListener(this));

		refreshViews();
	}

	final void refreshViews() {
		if (updating) {
			return;
		}
		updating = true;

		// While any time is set the pickers are disabled, but their values are still written
		// below.
		views.anyTimeBox.setChecked(rule.isAnyTime);
		views.startTimePicker.setEnabled(!rule.isAnyTime);
		views.endTimePicker.setEnabled(!rule.isAnyTime);

		applyTime(views.startTimePicker, rule.startTime);
		applyTime(views.endTimePicker, rule.endTime);

		updating = false;
	}

	/**
	 * Takes only the hour and minute from the Date through its deprecated getters, ignoring the
	 * date part, and always switches the picker to 24-hour view; for example, a Date at 07:45
	 * shows 7 and 45.
	 */
	@SuppressWarnings("deprecation")
	private void applyTime(TimePicker picker, Date dateTime) {
		int hours = dateTime.getHours();
		int minutes = dateTime.getMinutes();

		picker.setCurrentHour(hours);
		picker.setCurrentMinute(minutes);

		picker.setIs24HourView(true);
	}

}
