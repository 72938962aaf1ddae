/*
 * Dialog preference for picking a rule's weekdays. Each bind loads the rule by the id from
 * setRuleIndex, fills a four-entry preset spinner and builds one button per day. Presets and
 * button taps change the rule's day set in memory, and only a positive close saves it.
 * refreshDayButtons recolours the buttons and moves the spinner to the matching preset under the
 * updating flag, so the spinner's own selection callback does not rewrite the days. The dismiss
 * event is passed on to an optional listener after the platform handling.
 */
package com.elmelia.rules.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.amigoconnect.facebook.bars.SpinnerHelper;
import com.jalnetor.commons.inject.Injector;
import com.elmelia.RuleStrings;
import com.elmelia.rules.Rule;
import com.elmelia.rules.RuleService;
import com.elmelia.rules.WeekDays;

import java.util.ArrayList;

public class RuleEditorDays extends DialogPreference {

	private DaysViews dayViews = new DaysViews();
	/**
	 * True while refreshDayButtons runs; it blocks re-entry from the callbacks that setSelection
	 * can trigger.
	 */
	private boolean updating;
	private DialogInterface.OnDismissListener dismissListener;

	private RuleService ruleStore = Injector.get(RuleService.class);
	/**
	 * Set by the activity before the dialog opens and read at each bind.
	 */
	private int ruleIndex;
	/**
	 * Loaded again on each bind; edits go to this object until onDialogClosed saves it.
	 */
	private Rule rule;

	/**
	 * Selected days get a light background with black text, and unselected days a darker
	 * background with grey text.
	 */
	final static int colorSelectedBackground = Color.rgb(0xDD, 0xDD, 0xDD);
	final static int colorSelectedText = Color.rgb(0x00, 0x00, 0x00);

	final static int colorUnselectedBackground = Color.rgb(0xBB, 0xBB, 0xBB);
	final static int colorUnselectedText = Color.rgb(0x88, 0x88, 0x88);

	public RuleEditorDays(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RuleEditorDays(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setRuleIndex(int ruleIndex) {
		this.ruleIndex = ruleIndex;
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);

		// Loaded before any button is built, because refreshDayButtons at the end reads its day
		// set.
		rule = ruleStore.getRule(ruleIndex);

		dayViews.presetSpinner = (Spinner) view.findViewById(R.id.spinner);
		// The order of these labels defines preset indexes 0 to 3, which updatePresetSpinner and
		// onPresetSelected both rely on.
		ArrayList<CharSequence> text = toList(
				RuleStrings.getAnyDay(),
				RuleStrings.getWeekend(),
				RuleStrings.getWorkingDays(),
				RuleStrings.getOtherDays());
		SpinnerAdapter adapter = SpinnerHelper.createAdapter(getContext(),
				text);
		dayViews.presetSpinner.setAdapter(adapter);

		dayViews.dayContainer = (LinearLayout) view.findViewById(R.id.days_container);
		dayViews.presetSpinner.setOnItemSelectedListener(new DaysSpinnerListener(this));
		// Emptied so that the container holds only the buttons added below and child positions
		// match dayButtonIndex.
		dayViews.dayContainer.removeAllViews();

		for (int dayOfWeek : WeekDays.ALL_DAYS) {
			Button button = new Button(getContext());
			button.setText(WeekDays.getShortWeekday(dayOfWeek));
			button.setTypeface(Typeface.DEFAULT_BOLD);
			button.setBackgroundColor(colorSelectedBackground);
			button.setTextColor(colorSelectedText);
			button.setTextSize(12);
			button.setPadding(0, 0, 0, 0);
			// Size and margins are raw pixel values, not scaled for screen density.
			LinearLayout.LayoutParams layoutParams = new TableLayout.LayoutParams();
			layoutParams.height = 35;
			layoutParams.width = 35;
			layoutParams.setMargins(3, 3, 3, 3);
			button.setLayoutParams(layoutParams);

			// Each listener captures its own day value for toggleDay.
			button.setOnClickListener(new DayButtonListener(this, dayOfWeek));

			dayViews.dayContainer.addView(button);
		}

		refreshDayButtons();
	}

	private ArrayList<CharSequence> toList(String... texts) {
		ArrayList<CharSequence> out = new ArrayList<CharSequence>();
		for (String s : texts) {
			out.add(s);
		}
		return out;
	}

	/**
	 * The first matching preset wins; a day set that matches none selects index 3.
	 */
	private void updatePresetSpinner() {
		if (WeekDays.isEveryDay(rule)) {
			dayViews.presetSpinner.setSelection(0);
		} else if (WeekDays.isWeekendOnly(rule)) {
			dayViews.presetSpinner.setSelection(1);
		} else if (WeekDays.isWorkDaysOnly(rule)) {
			dayViews.presetSpinner.setSelection(2);
		} else {
			dayViews.presetSpinner.setSelection(3);
		}
	}

	/**
	 * Indexes 0 to 2 replace the rule's days with all days, weekend days or work days; 3 keeps the
	 * current set for manual editing; any other index throws. The call is ignored while updating,
	 * so spinner moves made by updatePresetSpinner do not feed back into the rule.
	 */
	final void onPresetSelected(int index) {
		if (updating) {
			return;
		}

		if (index == 0) {
			rule.daysOfWeek.clear();
			for (int dayOfWeek : WeekDays.ALL_DAYS) {
				rule.daysOfWeek.add(dayOfWeek);
			}
		} else if (index == 1) {
			rule.daysOfWeek.clear();
			for (int dayOfWeek : WeekDays.WEEKEND_DAYS) {
				rule.daysOfWeek.add(dayOfWeek);
			}
		} else if (index == 2) {
			rule.daysOfWeek.clear();
			for (int dayOfWeek : WeekDays.WORK_DAYS) {
				rule.daysOfWeek.add(dayOfWeek);
			}
		} else if (index == 3) {
			// nothing to do.
		} else {
			throw new RuntimeException("Unexpected days mask.");
		}

		refreshDayButtons();
	}

	/**
	 * Adds the day if it is absent and removes it if it is present, then redraws, which can move
	 * the spinner. For example, turning off one day from a full set leaves a set that no longer
	 * matches index 0.
	 */
	final void toggleDay(int dayOfWeek) {
		if (updating) {
			return;
		}

		if (rule.daysOfWeek.contains(dayOfWeek)) {
			rule.daysOfWeek.remove(dayOfWeek);
		} else {
			rule.daysOfWeek.add(dayOfWeek);
		}
		refreshDayButtons();
	}

	/**
	 * Maps a day value to its button's child position, which requires day values to start at 1 and
	 * follow the order of ALL_DAYS; for example, day 3 maps to child 2.
	 */
	private int dayButtonIndex(int dayOfWeek) {
		return dayOfWeek - 1;
	}

	/**
	 * Returns at once when re-entered; the flag is cleared at the end so later user actions are
	 * handled again.
	 */
	private void refreshDayButtons() {
		if (updating) {
			return;
		}
		updating = true;

		for (int dayOfWeek : WeekDays.ALL_DAYS) {
			int index = dayButtonIndex(dayOfWeek);
			if (rule.daysOfWeek.contains(dayOfWeek)) {
				highlightDay(index);
			} else {
				dimDay(index);
			}
		}

		// The spinner is updated inside the guard, so its selection callback returns early.
		updatePresetSpinner();
		updating = false;
	}

	private void highlightDay(int index) {
		Button button = (Button) dayViews.dayContainer.getChildAt(index);
		button.setBackgroundColor(colorSelectedBackground);
		button.setTextColor(colorSelectedText);
		// The tag holds true for a selected day and false for an unselected one.
		button.setTag(true);
	}

	private void dimDay(int index) {
		Button button = (Button) dayViews.dayContainer.getChildAt(index);
		button.setBackgroundColor(colorUnselectedBackground);
		button.setTextColor(colorUnselectedText);
		button.setTag(false);
	}

	/**
	 * Saves only on the positive button; otherwise the changes stay on the in-memory rule.
	 */
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			rule.save();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// super.onDismiss runs onDialogClosed, so a positive result is already saved when the
		// listener is called.
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}

	public void setDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

}
