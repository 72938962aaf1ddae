/*
 * Picks the Notification rule that applies to a moment from the list RuleService returns already
 * sorted; the first whose day and time match wins. Accounts are not checked, and null means no
 * rule matched.
 */
package com.elmelia.rules;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;

import java.util.ArrayList;
import java.util.Calendar;

public class RuleMatcher {
    public static Rule findMatchingRule(Calendar calendar) {
        ArrayList<Rule> rules = getService().getRulesByGroup(RuleType.Notification);

        Rule effective = firstMatching(rules, calendar);

        return effective;
    }

    private static Rule firstMatching(ArrayList<Rule> rules, Calendar calendar) {
        for (Rule rule : rules) {
            if (rule.matches(calendar)) {
                return rule;
            }
        }
        return null;
    }

    private static RuleService getService() {
        return Injector.get(RuleService.class);
    }

    private static void log(String format, Object... args) {
        Track.me("Rules", format, args);
    }
}
