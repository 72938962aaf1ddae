/*
 * Shares one instance of each package-private user row mapper, one for date-valued rows and one
 * for int-valued rows, through public static fields.
 */
package com.jalnetor.amigoconnect.database.helpers;

import com.jalnetor.amigoconnect.facebook.user.lists.entries.DateEntry;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.ValueEntry;
import com.elmelia.db.mapping.RowMapper;

public class UserMappers {
    public static RowMapper<DateEntry> userDateReader = new UserDateMapper();
    public static RowMapper<ValueEntry> userIntReader = new UserIntMapper();
}
