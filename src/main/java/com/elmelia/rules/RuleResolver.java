/*
 * Works out the notification output for the current moment from the first matching rule's flags.
 * Each flag is ANDed with its global switch, so global settings can only turn output off. Example:
 * rule sound true with global sound off gives false. Sound URI and LED colour pass through
 * unchanged.
 */
package com.elmelia.rules;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class RuleResolver {
    public static NotificationSettings getEffectiveSettings() {
        Rule r = findRule(new GregorianCalendar());
        NotificationSettings result = r.toNotificationSettings();
        applyGlobalSettings(result);

        return result;
    }

    private static Rule findRule(Calendar calendar) {
        Rule rule = RuleMatcher.findMatchingRule(calendar);

        return rule;
    }

    private static void applyGlobalSettings(NotificationSettings what) {
        com.elmelia.newmail.NotificationSettings global = com.elmelia.newmail.NotificationSettings.getInstance();

        what.sound &= global.soundEnabled;
        what.vibration &= global.vibrateEnabled;
        what.light &= global.ledEnabled;
        what.icon &= global.iconEnabled;
    }
}
