/*
 * Rule groups, each stored as an integer; fromValue indexes values(), so each value must equal its
 * ordinal.
 */
package com.elmelia.rules;

public enum RuleType {
    Notification(0);

    private RuleType(int value) {
        this.value = value;
    }

    private int value;

    public static RuleType fromValue(int value) {
        return values()[value];
    }

    public int getValue() {
        return value;
    }
}
