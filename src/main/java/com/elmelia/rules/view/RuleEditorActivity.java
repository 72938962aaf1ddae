/*
 * Preference screen that edits one notification rule, chosen by the "RuleId" intent extra.
 * onCreate reads the id, loads the rule from the injected RuleService, inflates the preferences,
 * wires listeners and hides the entries that do not apply; any failure shows the error screen and
 * closes. onStart and both apply methods go through refreshAll, which reloads the rule and
 * rewrites every summary, so the summaries follow the stored rule after dialogs or other screens
 * change it. The days and notifications dialogs get the same id and load the rule themselves.
 */
package com.elmelia.rules.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.view.Window;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.bars.SpinnerHelper;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.errors.ErrorReporter;
import com.jalnetor.errors.activity.ErrorActivity;
import com.elmelia.ActivityResultHandler;
import com.elmelia.Comparisons;
import com.elmelia.RadioPicker;
import com.elmelia.RuleStrings;
import com.elmelia.rules.Rule;
import com.elmelia.rules.RuleService;
import com.elmelia.rules.RuleType;
import com.elmelia.rules.WeekDays;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class RuleEditorActivity extends MdPreferenceActivity {
	/**
	 * Filled from the intent, with -1 when the extra is missing, and handed to both dialog
	 * preferences.
	 */
	RuleIdHolder ruleIdHolder = new RuleIdHolder();

	private EditorViews prefViews = new EditorViews();
	private RuleService ruleStore = Injector.get(RuleService.class);
	/**
	 * Reassigned by loadRule on every refresh; RuleNameDialogListener reads and saves through this
	 * field.
	 */
	Rule rule;
	ActivityResultHandler activityResultHandler = new ActivityResultHandler(this);
	RadioPicker prefResults = new RadioPicker(this, true);

	/**
	 * Passes only the rule's id; FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity
	 * start the editor.
	 */
	public static void start(Context context, Rule rule) {
		Intent intent = new Intent(context, RuleEditorActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("RuleId", rule.ruleId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and theme come before super.onCreate, because the platform requires
		// window features to be requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ThemeHelper.apply(this);
		super.onCreate(savedInstanceState);

		ErrorReporter.register(this);

		// The order matters: the rule must be loaded before updatePreferenceVisibility checks its
		// type, and the preferences must be found before listeners are attached to them.
		try {
			readRuleIdFromIntent();
			loadRule();

			addPreferencesFromResource(R.layout.prefs_rule_editor);
			findPreferences();
			attachListeners();

			updatePreferenceVisibility();
		} catch (Exception e) {
			// A failed load, a rule that is not a notification rule or a missing preference ends
			// here, and the activity closes instead of showing a half-wired screen.
			ErrorActivity.show(this, e);
			finish();
		}
	}

	/**
	 * Builds the set of preferences to take off the screen, then removes them. Trace: the set
	 * starts as notifications, color, sound and accounts; the three notification entries are taken
	 * out, which leaves accounts. A default rule also adds days and time, so it shows only name,
	 * notifications, sound and color, while any other rule also keeps days and time.
	 */
	private void updatePreferenceVisibility() {
		Set<Preference> preferences = Lists.newSet();

		preferences.add(prefViews.ruleNotifications);
		preferences.add(prefViews.notificationColor);
		preferences.add(prefViews.notificationSound);
		preferences.add(prefViews.ruleAccounts);

		// Only notification rules are edited here
		if (rule.group != RuleType.Notification) {
			// This is caught by onCreate, which shows the error and finishes.
			throw new RuntimeException();
		}
		preferences.remove(prefViews.ruleNotifications);
		preferences.remove(prefViews.notificationColor);
		preferences.remove(prefViews.notificationSound);

		// Default rules also lose the days and time entries.
		if (rule.isDefault) {
			preferences.add(prefViews.ruleAccounts);

			preferences.add(prefViews.ruleDays);
			preferences.add(prefViews.ruleTime);
		}

		// Removal goes through Comparisons.removePreference against the root preference screen.
		for (Preference p : preferences) {
			Comparisons.removePreference(getPreferenceScreen(), p);
		}
	}

	private void findPreferences() {
		// The casts require the XML to declare rule_days and rule_notifications with the custom
		// dialog classes; a mismatch throws ClassCastException, which onCreate catches.
		prefViews.ruleName = (Preference) findPreference("rule_name");
		prefViews.ruleDays = (RuleEditorDays) findPreference("rule_days");
		prefViews.ruleTime = (Preference) findPreference("rule_time");
		prefViews.ruleAccounts = (Preference) findPreference("rule_accounts");
		prefViews.ruleNotifications = (RuleEditorNotifications) findPreference("rule_notifications");
		prefViews.notificationSound = (Preference) findPreference("notification_sound");
		prefViews.notificationColor = (Preference) findPreference("notification_color");
	}

	private void attachListeners() {
		prefViews.ruleName.setOnPreferenceClickListener(new NameClickListener(this));
		prefViews.ruleDays.setDismissListener(new DaysChangedListener(this));
		prefViews.ruleTime.setOnPreferenceClickListener(new DateClickListener(this));
		prefViews.ruleNotifications.setDismissListener(new NotificationsDismissListener(this));
		// Both dialogs get the id, not the rule, and look the rule up themselves each time they
		// are bound.
		prefViews.ruleDays.setRuleIndex(ruleIdHolder.ruleId);
		prefViews.ruleNotifications.setRuleIndex(ruleIdHolder.ruleId);
		prefViews.notificationSound.setOnPreferenceClickListener(new SoundClickListener(this));
		prefViews.notificationColor.setOnPreferenceClickListener(new ColorClickListener(this));
		activityResultHandler.setListener(new EditorDismissListener(this));
		prefResults.setListener(new ResultListener(this));
	}

	protected Activity getHostActivity() {
		return this;
	}

	private void readRuleIdFromIntent() {
		Intent intent = getIntent();
		// When the extra is missing, -1 is used and passed to getRule unchanged.
		ruleIdHolder.ruleId = intent.getIntExtra("RuleId", -1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads on every start, so edits made in RuleEditorTime show in the summaries on return.
		refreshAll();
	}

	/**
	 * Reloads first, so the summaries are built from the stored rule rather than from an object
	 * another screen has since changed.
	 */
	final void refreshAll() {
		loadRule();
		updateSummaries();
	}

	private void updateSummaries() {
		prefViews.ruleName.setSummary(rule.name);
		prefViews.ruleDays.setSummary(describeDays());
		prefViews.ruleTime.setSummary(describeTime());
		prefViews.ruleNotifications.setSummary(describeNotifications());
	}

	/**
	 * A matching preset label wins. Otherwise there is one slot for each entry of
	 * WeekDays.ALL_DAYS, holding the short name of a day in the rule or "-" for a day not in it.
	 * For example, a rule holding only the first and third days gives those two short names with
	 * dashes in every other slot.
	 */
	private CharSequence describeDays() {
		String out;

		if (WeekDays.isEveryDay(rule)) {
			out = RuleStrings.getAnyDay();
		} else if (WeekDays.isWeekendOnly(rule)) {
			out = RuleStrings.getWeekend();
		} else if (WeekDays.isWorkDaysOnly(rule)) {
			out = RuleStrings.getWorkingDays();
		} else {
			StringBuilder s = new StringBuilder();
			for (int dayOfWeek : WeekDays.ALL_DAYS) {
				// Puts a separator only between slots, so the text has no leading space.
				if (s.length() != 0) {
					s.append(" ");
				}
				if (rule.daysOfWeek.contains(dayOfWeek)) {
					s.append(WeekDays.getShortWeekday(dayOfWeek));
				} else {
					s.append("-");
				}
			}
			return s.toString();
		}

		return out;
	}

	/**
	 * Fills the summary format's four placeholders in the order sound, vibration, light, icon;
	 * SpinnerHelper turns each flag into a label.
	 */
	private CharSequence describeNotifications() {
		return String.format(
				RuleStrings.getSoundVibrationLightIconSummary(),
				formatFlag(rule.sound),
				formatFlag(rule.vibration),
				formatFlag(rule.light),
				formatFlag(rule.icon));
	}

	private String formatFlag(boolean flag) {
		return SpinnerHelper.labelFor(flag);
	}

	/**
	 * An any-time rule shows a single label; otherwise the start and end times are joined as
	 * "start - end".
	 */
	private String describeTime() {
		if (rule.isAnyTime) {
			return RuleStrings.getAnyTime();
		} else {
			return String.format("%s - %s",
					DateUtils.formatTime(rule.startTime),
					DateUtils.formatTime(rule.endTime));
		}
	}

	/**
	 * Copies the set into a new list and sorts it in natural String order; the set itself is not
	 * changed.
	 */
	public ArrayList<String> sortedList(Set<String> set) {
		ArrayList<String> accountsList = new ArrayList<String>(set);
		Collections.sort(accountsList);
		return accountsList;
	}

	private void loadRule() {
		rule = ruleStore.getRule(ruleIdHolder.ruleId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the shared handler first; request code 2 also reloads the rule and
		// redraws the summaries.
		activityResultHandler.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:
			refreshAll();
			break;
		}
	}

	/**
	 * A null URI or the default-ringtone URI clears soundUri, so the rule stores no explicit
	 * sound; any other URI is stored as its string. The rule is saved before refreshAll so that
	 * the reload sees the new value.
	 */
	void applyRingtone(Uri uri) {
		if (uri == null || RingtoneManager.isDefault(uri)) {
			rule.soundUri = null;
		} else {
			String s = uri.toString();
			rule.soundUri = s;
		}
		rule.save();
		refreshAll();
	}

	/**
	 * Stores the colour as given, including null, then saves and refreshes.
	 */
	void applyColor(Integer color) {
		rule.ledColor = color;
		rule.save();
		refreshAll();
	}

}
