/*
 * Injectable layer over RuleManager. List queries come back sorted by RulePriorityComparator, and
 * a single-rule lookup comes back as a clone. Saves and deletes pass straight to the manager.
 */
package com.elmelia.rules;

import com.google.inject.Inject;

import java.util.ArrayList;

public class RuleService {
    private RuleManager manager;

    @Inject
    public RuleService(RuleManager manager) {
        this.manager = manager;
    }

    /**
     * Sorting in place is harmless because the manager builds a new list for each call.
     */
    public ArrayList<Rule> getRules(RuleType group, String email) {
        ArrayList<Rule> result = manager.getRules(group, email);
        sortRules(result);
        return result;
    }

    public ArrayList<Rule> getRulesByGroup(RuleType group) {
        ArrayList<Rule> result = manager.getRulesByGroup(group);
        sortRules(result);
        return result;
    }

    private ArrayList<Rule> sortRules(ArrayList<Rule> result) {
        RuleUtils.sortRules(result);

        return result;
    }

    /**
     * A clone, so edits stay off the cached rule until saveRule replaces it; null when the id is
     * unknown.
     */
    public Rule getRule(int ruleId) {
        Rule rule = manager.getRule(ruleId);
        return copyRule(rule);
    }

    public void saveRule(Rule r) {
        manager.save(r);
    }

    public void deleteByName(RuleType group, String email, String name) {
        manager.deleteByName(group, email, name);
    }

    public void deleteByEmail(String email) {
        manager.deleteByEmail(email);
    }

    public void deleteRule(Rule r) {
        manager.deleteById(r.ruleId);
    }

    private Rule copyRule(Rule rule) {
        return rule != null ? (Rule) rule.clone() : null;
    }
}
