/*
 * Holds a rule's days, any-time flag and time window; Rule.toSchedule fills it with the rule's own
 * objects.
 */
package com.elmelia.rules;

import com.jalnetor.commons.utils.Lists;

import java.util.Date;
import java.util.Set;

public class RuleSchedule {
    public Set<Integer> days = Lists.newSet();
    public boolean anyTime = true;
    public Date startTime = new Date();
    public Date endTime = new Date();
}
