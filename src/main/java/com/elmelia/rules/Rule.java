/*
 * A notification rule holds the days, time window and accounts it applies to, the output it allows
 * and its place in the priority order. matchesDayAndTime and matchesAccount test a moment and an
 * account against those fields. save and delete go through the injected RuleService, which updates
 * both the database and RuleManager's cached list. RuleService hands out clones so edits stay
 * apart from the cached rule until saved.
 */
package com.elmelia.rules;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.utils.Lists;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;

public class Rule implements Cloneable {
    /**
     * -1 marks a rule never stored: RuleStorage.save inserts such a rule and writes back the
     * generated id, otherwise it updates the row with this id.
     */
    public int ruleId = -1;
    /**
     * Set on insert to one below the lowest stored priority; among non-default rules higher values
     * sort first.
     */
    public int priority = -1;

    public RuleType group = RuleType.Notification;
    public String name;

    public String email;

    public boolean isDefault = false;
    public boolean isAnyAccount = true;
    /**
     * Consulted only when isAnyAccount is false.
     */
    public Set<String> accounts = Lists.newSet();

    /**
     * Holds Calendar DAY_OF_WEEK values (SUNDAY 1 to SATURDAY 7); RuleStorage stores them as a
     * bitmask.
     */
    public Set<Integer> daysOfWeek = Lists.newSet();
    public boolean isAnyTime = true;
    public Date startTime = new Date();
    public Date endTime = new Date();

    public boolean sound = true;
    public boolean vibration = true;
    public boolean light = true;
    public boolean icon = true;
    public String soundUri = null;
    public Integer ledColor = null;

    public Rule() {
        startTime.setHours(0);
        startTime.setMinutes(0);
        // Date.setHours(24) rolls over to midnight of the next day, so endTime reads back as hour
        // 0. Because startTime is also 00:00, the window has equal ends and matchesTime accepts
        // every time. Seconds and milliseconds from new Date() remain, but compareTimeOfDay
        // ignores them.
        endTime.setHours(24);
        endTime.setMinutes(0);

        for (int day : WeekDays.ALL_DAYS) {
            daysOfWeek.add(day);
        }
    }

    @Override
    public Object clone() {
        Rule result;

        try {
            // Rule implements Cloneable, so Object.clone does not throw here; the catch only
            // satisfies the checked exception.
            result = (Rule) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        // super.clone shares the set and Date fields with the original; they are replaced here
        // before the copy is returned.
        result.accounts = Lists.copySet(accounts);
        result.daysOfWeek = Lists.copySet(daysOfWeek);
        result.startTime = (Date) startTime.clone();
        result.endTime = (Date) endTime.clone();

        return result;
    }

    /**
     * Checks day and time only; the account is not considered.
     */
    public boolean matches(Calendar calendar) {
        boolean daySatisfies = matchesDayAndTime(calendar);

        return daySatisfies;
    }

    public boolean matchesCalendarAndAccount(Calendar calendar, String account) {
        boolean daySatisfies = matchesDayAndTime(calendar);

        boolean satisfies = daySatisfies && matchesAccount(account);

        return satisfies;
    }

    public boolean matchesDayAndTime(Calendar calendar) {
        boolean daySatisfies = matchesDayOfWeek(calendar);

        boolean satisfies = daySatisfies && matchesTime(calendar);

        return satisfies;
    }

    public boolean matchesAccount(String account) {
        boolean accountSatisfies;

        // When true, the accounts set is ignored entirely.
        if (isAnyAccount) {
            Track.it(" doesSatisfyAccount = true (any)", "Rules");
            accountSatisfies = true;
        } else {
            accountSatisfies = accounts.contains(account);
            log(" doesSatisfyAccount = %s", (Object) accountSatisfies);
        }

        return accountSatisfies;
    }

    private boolean matchesTime(Calendar calendar) {
        boolean timeSatisfies;

        if (isAnyTime) {
            log("doesSatisfyTime = true (any)");
            timeSatisfies = true;
        } else {
            Date time = calendar.getTime();

            // When start is before end, the window is within one day and inclusive at both ends.
            // Otherwise, including equal ends, it wraps midnight. Example for 22:00 to 06:00:
            // 23:30 passes the start test, 05:00 passes the end test, and 12:00 passes neither.
            // With equal ends every time passes one of the two tests.
            if (compareTimeOfDay(startTime, endTime) < 0) {
                timeSatisfies = compareTimeOfDay(time, startTime) >= 0 && compareTimeOfDay(time, endTime) <= 0;

                if (!timeSatisfies) {
                    Track.it("doesSatisfyTime = false", "Rules");
                    return false;
                }
            } else {
                // The interval wraps around midnight
                timeSatisfies = compareTimeOfDay(time, startTime) >= 0 || compareTimeOfDay(time, endTime) <= 0;

                if (!timeSatisfies) {
                    Track.it("doesSatisfyTime = false", "Rules");
                    return false;
                }
            }

            Track.it("doesSatisfyTime = true", "Rules");
        }

        return timeSatisfies;
    }

    private boolean matchesDayOfWeek(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        boolean matches = daysOfWeek.contains(day);
        Track.it("doesSatisfyDayOfWeek = " + matches, "Rules");

        return matches;
    }

    /**
     * Compares hour, then minute, through Date's getters in the default time zone; calendar date
     * and seconds play no part. Example: 07:30 against 07:00 has equal hours and 30 > 0 minutes,
     * giving 1.
     */
    private int compareTimeOfDay(Date one, Date two) {
        int result;

        if (one.getHours() != two.getHours()) {
            result = one.getHours() > two.getHours() ? 1 : -1;
        } else if (one.getMinutes() != two.getMinutes()) {
            result = one.getMinutes() > two.getMinutes() ? 1 : -1;
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Returns only -1, 0 or 1 by numeric priority; RulePriorityComparator negates it so that
     * higher priority comes first.
     */
    public int compareByPriority(Rule that) {
        int result = priority == that.priority ? 0 : priority > that.priority ? 1 : -1;

        return result;
    }

    /**
     * Goes through RuleService so that both the stored row and RuleManager's cached list change.
     */
    public void save() {
        getService().saveRule(this);
    }

    public void delete() {
        getService().deleteRule(this);
    }

    private RuleService getService() {
        return Injector.get(RuleService.class);
    }

    /**
     * Only NotificationSettings is supported; any other class throws.
     */
    public <T> T getAs(Class<T> aClass) {
        if (aClass == NotificationSettings.class) {
            NotificationSettings n = toNotificationSettings();

            return (T) n;
        }

        throw new RuntimeException();
    }

    public NotificationSettings toNotificationSettings() {
        NotificationSettings r = new NotificationSettings();
        r.sound = sound;
        r.vibration = vibration;
        r.light = light;
        r.icon = icon;
        r.soundUri = soundUri;
        r.ledColor = ledColor;

        return r;
    }

    /**
     * The schedule receives this rule's own set and Date objects, not copies, so changing them
     * through the schedule changes the rule.
     */
    public RuleSchedule toSchedule() {
        RuleSchedule r = new RuleSchedule();
        r.days = daysOfWeek;
        r.anyTime = isAnyTime;
        r.startTime = startTime;
        r.endTime = endTime;
        return r;
    }

    private void log(String format, Object... args) {
        Track.me("Rules", format, args);
    }
}
