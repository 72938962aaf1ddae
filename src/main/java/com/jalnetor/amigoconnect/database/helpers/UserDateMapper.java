/*
 * Maps a cursor row holding a user id and then a date into a DateEntry. The id is turned into a
 * FacebookUser through the shared LinkCache, and the query's column order must match these two
 * reads.
 */
package com.jalnetor.amigoconnect.database.helpers;

import android.database.Cursor;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.DateEntry;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.RowMapper;

import java.util.Date;

class UserDateMapper implements RowMapper<DateEntry> {
    @Override
    public DateEntry map(Cursor cursor) {
        RowReader reader = new RowReader(cursor);

        int id = reader.readInt();
        FacebookUser user = LinkCache.getInstance().getLinkById(id);
        Date value = reader.readDate();
        return new DateEntry(user, value);
    }
}
