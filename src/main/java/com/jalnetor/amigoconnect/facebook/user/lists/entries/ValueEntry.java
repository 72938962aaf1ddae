/*
 * Pairs a user with an int value, such as a count.
 */
package com.jalnetor.amigoconnect.facebook.user.lists.entries;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

public class ValueEntry extends UserEntry {
    public int value;

    public ValueEntry(FacebookUser user, int value) {
        super(user);
        this.value = value;
    }

    public static boolean isNullOrZero(ValueEntry entry) {
        // A missing entry counts the same as a value of zero.
        return entry == null || entry.value == 0;
    }

    @Override
    public String toString() {
        // For a value of 3 this gives "Value: 3. " followed by the user's text.
        return String.format("Value: %d. %s", value, super.toString());
    }
}
