/*
 * Keeps every stored rule in an in-memory list loaded once at construction and answers lookups by
 * group, email, id and name from that list. Each change writes to RuleStorage first and then
 * patches the list. Results come back in list order, and RuleService sorts them.
 */
package com.elmelia.rules;

import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.text.StringUtils;

import java.util.ArrayList;

public class RuleManager {
    private RuleStorage storage;
    private ArrayList<Rule> rules;

    public RuleManager() {
        // The list is read once here, so rows written through another RuleStorage are not seen by
        // this manager.
        storage = Injector.get(RuleStorage.class);
        load();
    }

    private void load() {
        rules = storage.getAll();
    }

    /**
     * Builds a new list on each call, so callers may sort it; the Rule objects inside are shared
     * with the cache.
     */
    public ArrayList<Rule> getRules(RuleType group, String email) {
        ArrayList<Rule> result = new ArrayList<Rule>();

        for (Rule rule : rules) {
            if (matchesGroupAndEmail(rule, group, email)) {
                result.add(rule);
            }
        }

        return result;

    }

    private ArrayList<Rule> getRulesForEmail(String email) {
        ArrayList<Rule> result = new ArrayList<Rule>();

        for (Rule rule : rules) {
            if (matchesEmail(rule, email)) {
                result.add(rule);
            }
        }

        return result;
    }

    public ArrayList<Rule> getRulesByGroup(RuleType group) {
        ArrayList<Rule> result = new ArrayList<Rule>();

        for (Rule rule : rules) {
            if (matchesGroup(rule, group)) {
                result.add(rule);
            }
        }

        return result;
    }

    public Rule getRule(int ruleId) {
        for (Rule rule : rules) {
            if (rule.ruleId == ruleId) {
                return rule;
            }
        }

        return null;
    }

    /**
     * After storage.save a new rule carries its generated id, so getRule finds no old entry and
     * remove(null) changes nothing. On an update, the cached instance (possibly r itself) is
     * dropped and r is appended at the end.
     */
    public void save(Rule r) {
        storage.save(r);

        Rule old = getRule(r.ruleId);
        rules.remove(old);
        rules.add(r);
    }

    public void deleteByEmail(String email) {
        // Matches are collected first because deleteById removes from the list being iterated.
        ArrayList<Rule> list = getRulesForEmail(email);
        for (Rule r : list) {
            deleteById(r.ruleId);
        }
    }

    public void deleteByName(RuleType group, String email, String name) {
        Rule r = findByName(group, email, name);
        if (r != null) {
            deleteById(r.ruleId);
        }
    }

    private Rule findByName(RuleType group, String email, String name) {
        for (Rule rule : getRules(group, email)) {
            if (matchesName(rule, group, email, name)) {
                return rule;
            }
        }

        return null;
    }

    private boolean matchesName(Rule rule, RuleType group, String email, String name) {
        return matchesGroupAndEmail(rule, group, email)
                && StringUtils.equals(rule.name, name);
    }

    /**
     * Deletes the stored row first, then the cached entry; an id missing from the cache leaves the
     * list unchanged.
     */
    public void deleteById(int ruleId) {
        storage.deleteById(ruleId);
        Rule r = getRule(ruleId);
        rules.remove(r);
    }

    private boolean matchesGroupAndEmail(Rule rule, RuleType group, String email) {
        return matchesGroup(rule, group)
                && matchesEmail(rule, email);
    }

    private boolean matchesEmail(Rule rule, String email) {
        return StringUtils.equals(rule.email, email);
    }

    private boolean matchesGroup(Rule rule, RuleType group) {
        return rule.group == group;
    }
}
