/*
 * Column names of the rules table, the same strings RuleStorage declares for its queries. GROUP is
 * bracketed because group is an SQL keyword, and SQLite accepts square brackets as identifier
 * quotes.
 */
package com.elmelia.rules;

public class RuleColumns {
    public static final String ID = "id";
    public static final String GROUP = "[group]";
    public static final String EMAIL = "email";
    public static final String NAME = "name";
    public static final String PRIORITY = "priority";
    public static final String IS_DEFAULT = "isDefault";
    public static final String IS_ANY_TIME = "isAnyTime";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String IS_ANY_ACCOUNT = "isAnyAccount";
    public static final String ACCOUNTS = "accounts";
    /**
     * Stored as an integer bitmask of Calendar day numbers.
     */
    public static final String DAYS_OF_WEEK = "daysOfWeek";
    public static final String SOUND = "sound";
    public static final String VIBRATION = "vibration";
    public static final String LIGHT = "light";
    public static final String ICON = "icon";
    public static final String SOUND_URI = "soundUri";
    public static final String LED_COLOR = "ledColor";
}
