/*
 * Static accessors for the localised labels on the rule screens. Most of them read a string
 * resource through the Context that Injector supplies, while the OK and Cancel labels come from
 * ResourceHelper. A few return CharSequence, such as getLedColor, whose value RadioPicker uses as
 * a dialog title.
 */
package com.elmelia;

import android.content.Context;
import android.content.res.Resources;

import com.jalnetor.amigoconnect.R;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.ResourceHelper;

/**
 * Localised labels for the rule screens. Each call looks the string up again through the Context
 * registered with Injector.
 */
public class RuleStrings {
	
	/**
	 * Needs a Context registered with Injector before first use.
	 */
	private static String getString2(int id) {
		// Goes through getResources2 and getContext on every call rather than keeping a reference,
		// so the result follows whatever Context Injector returns at that moment.
		return getResources2().getString(id);
	}
	
	private static Resources getResources2() {
		return getContext().getResources();
	}
	
	private static Context getContext() {
		return Injector.get(Context.class);
	}
	
	public static String getDefaultValue() {
		return getString2(R.string.default_);
	}
	
	/**
	 * InputDialog and RadioListDialog use this as the positive button text, and getSecondaryLabel
	 * as the negative one.
	 */
	public static String getPrimaryLabel() {
		return ResourceHelper.getOkString();
	}
	
	public static String getSecondaryLabel() {
		return ResourceHelper.getCancelString();
	}
	
	public static String getAnyDay() {
		return getString2(R.string.any_day);
	}
	
	public static String getWeekend() {
		return getString2(R.string.weekend);
	}
	
	public static String getWorkingDays() {
		return getString2(R.string.working_days);
	}
	
	public static String getOtherDays() {
		return getString2(R.string.other_days);
	}
	
	public static CharSequence getRuleName() {
		return getString2(R.string.rule_name);
	}
	
	public static String getAllAccounts() {
		return getString2(R.string.all_accounts);
	}
	
	public static String getSoundVibrationLightIconSummary() {
		return getString2(R.string.sound_s_vibration_s_light_s_icon_s);
	}
	
	public static String getAnyTime() {
		return getString2(R.string.any_time);
	}
	
	public static String getOn() {
		return getString2(R.string.on);
	}
	
	public static String getOff() {
		return getString2(R.string.off);
	}
	
	/**
	 * RadioPicker passes this straight to RadioListDialog.setTitle, which takes a CharSequence.
	 */
	public static CharSequence getLedColor() {
		return getString2(R.string.led_color);
	}
	
	/**
	 * These colour names go through the same per-call lookup as the other labels.
	 */
	public static String getRed() {
		return getString2(R.string.red);
	}
	
	public static String getYellow() {
		return getString2(R.string.yellow);
	}
	
	public static String getGreen() {
		return getString2(R.string.green);
	}
	
	public static String getBlue() {
		return getString2(R.string.blue);
	}
	
	public static String getMagenta() {
		return getString2(R.string.magenta);
	}
	
	public static String getCyan() {
		return getString2(R.string.cyan);
	}

	public static CharSequence getDelete() {
		return getString2(R.string.delete);
	}

	public static CharSequence getCreateNewRule() {
		return getString2(R.string.create_new_rule);
	}

	public static String getHelp() {
		return getString2(R.string.help);
	}

	public static String getSilentAtNight() {
		return getString2(R.string.silent_at_night);
	}

}
