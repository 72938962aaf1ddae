/*
 * Provides Calendar weekday numbers, the day groups built from them, checks of a Rule's day set
 * against those groups, and two-letter weekday names in the default locale.
 */
package com.elmelia.rules;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class WeekDays {
    public static final int SUNDAY = Calendar.SUNDAY;
    public static final int MONDAY = Calendar.MONDAY;
    public static final int TUESDAY = Calendar.TUESDAY;
    public static final int WEDNESDAY = Calendar.WEDNESDAY;
    public static final int THURSDAY = Calendar.THURSDAY;
    public static final int FRIDAY = Calendar.FRIDAY;
    public static final int SATURDAY = Calendar.SATURDAY;

    /**
     * getWeekdays is indexed by Calendar day number, so getShortWeekday takes the same constants.
     */
    private static final String[] weekdayNames = new DateFormatSymbols().getWeekdays();
    private static String[] shortWeekdayNames = new String[weekdayNames.length];

    static {
        // Static initializers run in textual order, so both arrays above are filled before this
        // loop. Names longer than two characters are cut, so Monday becomes Mo.
        for (int i = 0; i < weekdayNames.length; i++) {
            String n = weekdayNames[i];

            if (n == null) {
                continue;
            }

            if (n.length() > 2) {
                n = n.substring(0, 2);
            }

            shortWeekdayNames[i] = n;
        }
    }

    public static final int[] WEEKEND_DAYS = new int[] { SUNDAY, SATURDAY };
    public static final int[] WORK_DAYS = new int[] { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY };
    public static final int[] ALL_DAYS = new int[] { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY };

    /**
     * True whenever the set holds seven entries.
     */
    public static boolean isEveryDay(Rule rule) {
        return rule.daysOfWeek.size() == 7;
    }

    /**
     * All five work days must be present and both weekend days absent; other values in the set are
     * not checked. Example: Monday to Friday gives true, and adding Sunday gives false.
     */
    public static boolean isWorkDaysOnly(Rule rule) {
        for (int day : WeekDays.WORK_DAYS) {
            if (!rule.daysOfWeek.contains(day)) {
                return false;
            }
        }

        for (int day : WeekDays.WEEKEND_DAYS) {
            if (rule.daysOfWeek.contains(day)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Mirrors isWorkDaysOnly: both weekend days must be present and no work day.
     */
    public static boolean isWeekendOnly(Rule rule) {
        for (int day : WeekDays.WORK_DAYS) {
            if (rule.daysOfWeek.contains(day)) {
                return false;
            }
        }

        for (int day : WeekDays.WEEKEND_DAYS) {
            if (!rule.daysOfWeek.contains(day)) {
                return false;
            }
        }

        return true;
    }

    public static String getShortWeekday(int weekday) {
        return shortWeekdayNames[weekday];
    }
}
