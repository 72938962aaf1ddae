/*
 * Marks a user at an x, y position on a photo at a given date.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.details;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.helpers.AccountUtils;
import com.jalnetor.amigoconnect.facebook.helpers.DateUtils2;

import java.util.Date;

public class PhotoTag {

    public FacebookUser user;
    public double x, y;
    public Date date;

    @Override
    public String toString() {
        // Coordinates are cut to int for %d, so x = 12.7 prints as 12; the user goes through
        // AccountUtils.getDisplayName.
        return String.format("User: %s. XY: %d,%d. Date: %s", AccountUtils.getDisplayName(user), (int) x, (int) y, DateUtils2.formatMinute(date));
    }

}
