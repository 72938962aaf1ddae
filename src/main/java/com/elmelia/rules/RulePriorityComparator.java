/*
 * Puts default rules last and orders the others by descending priority: for priorities 3 and 1 it
 * returns -1, so 3 comes first.
 */
package com.elmelia.rules;

import java.util.Comparator;

class RulePriorityComparator implements Comparator<Rule> {
    @Override
    public int compare(Rule first, Rule second) {
        int result = first.isDefault && second.isDefault ? 0
                : first.isDefault ? 1
                        : second.isDefault ? -1
                                : first.compareByPriority(second) * -1;

        return result;
    }
}
