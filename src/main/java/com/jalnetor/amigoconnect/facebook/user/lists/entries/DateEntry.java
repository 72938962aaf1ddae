/*
 * Pairs a user with a date for lists of users.
 */
package com.jalnetor.amigoconnect.facebook.user.lists.entries;

import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;

import java.util.Date;

public class DateEntry extends UserEntry {
    public Date date;

    public DateEntry(FacebookUser user, Date date) {
        super(user);
        this.date = date;
    }

    @Override
    public String toString() {
        // Prints the date formatted by formatMinute, then the user's own text.
        return String.format("Date: %s. %s", DateUtils2.formatMinute(date), super.toString());
    }
}
