/*
 * Helpers that act through RuleService: reordering rules by swapping priorities, creating and
 * saving new rules, sorting, and finding a group's default rule.
 */
package com.elmelia.rules;

import com.jalnetor.commons.inject.Injector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RuleUtils {
    /**
     * Swaps the priorities of the rules at these indexes and saves both, so the rows and the
     * cached list get the new order. The list passed in is not reordered.
     */
    public static void swap(List<Rule> rules, int oneIndex, int twoIndex) {
        Rule one = rules.get(oneIndex);
        Rule two = rules.get(twoIndex);
        swapPriorities(one, two);
    }

    public static void swapPriorities(Rule one, Rule two) {
        int oldPriority = one.priority;
        one.priority = two.priority;
        two.priority = oldPriority;

        one.save();
        two.save();
    }

    public static void sortRules(List<Rule> list) {
        Collections.sort(list, new RulePriorityComparator());
    }

    public static Rule createRule(String group, RuleType ruleType) {
        Rule rule = createRuleForEmail(group, ruleType, (String) null);
        return rule;
    }

    /**
     * The group argument becomes the rule's name. Saving inserts the rule, which assigns its id
     * and the lowest priority so far.
     */
    public static Rule createRuleForEmail(String group, RuleType ruleType, String email) {
        Rule r = new Rule();
        r.group = ruleType;
        r.email = email;
        r.name = group;
        RuleService ruleService = getService();
        ruleService.saveRule(r);
        return r;
    }

    private static RuleService getService() {
        return Injector.get(RuleService.class);
    }

    /**
     * getRules sorts default rules last, and Collections.sort is stable, so this returns the first
     * default in manager order, or null if the group and email have none.
     */
    public static Rule findDefaultRule(RuleType ruleType, String email) {
        RuleService ruleService = Injector.get(RuleService.class);
        ArrayList<Rule> rules = ruleService.getRules(ruleType, email);
        for (Rule rule : rules) {
            if (rule.isDefault) {
                return rule;
            }
        }

        return null;
    }
}
