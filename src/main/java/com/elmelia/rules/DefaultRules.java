/*
 * Builds and stores two starter rules through a new RuleStorage, and each is inserted because a
 * new Rule has ruleId -1. One is a night rule that mutes sound and vibration from 00:00 to 07:00.
 * The other is a catch-all default rule with a blue LED.
 */
package com.elmelia.rules;

import android.graphics.Color;

import com.elmelia.RuleStrings;
import com.elmelia.db.Database;

public class DefaultRules {
    public static void addDefaultRule(Database database) {
        Rule rule = new Rule();

        // Java assertions run only when enabled, so these lines state the constructor defaults the
        // method relies on rather than enforce them.
        assert rule.isAnyAccount;
        assert rule.daysOfWeek.size() == 7;
        assert rule.sound;
        assert rule.vibration;
        assert rule.light;

        rule.name = RuleStrings.getSilentAtNight();
        rule.group = RuleType.Notification;
        rule.isAnyTime = false;
        // Minutes stay 0 from the constructor, so the window is 00:00 to 07:00 inclusive: 03:15
        // and 07:00 match, and 07:30 does not.
        rule.startTime.setHours(0);
        rule.endTime.setHours(7);
        rule.sound = false;
        rule.vibration = false;
        rule.light = true;
        rule.icon = true;

        saveRule(database, rule);
    }

    public static void addDefaultAlertRule(Database database) {
        Rule rule = new Rule();

        assert rule.isAnyAccount;
        assert rule.daysOfWeek.size() == 7;
        assert rule.isAnyTime;

        // Default rules sort after all others in RulePriorityComparator, so this rule is reached
        // in RuleMatcher only when no earlier rule matches.
        rule.isDefault = true;
        rule.name = RuleStrings.getDefaultValue();
        rule.group = RuleType.Notification;
        rule.soundUri = null;
        rule.ledColor = Color.BLUE;

        saveRule(database, rule);
    }

    private static void saveRule(Database database, Rule rule) {
        RuleStorage ruleStorage = new RuleStorage(database);
        ruleStorage.save(rule);
    }
}
