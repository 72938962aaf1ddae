/*
 * Maps a cursor row holding a user id and then an integer into a ValueEntry. The id is turned into
 * a FacebookUser through the shared LinkCache, and the selected columns must come in that order.
 */
package com.jalnetor.amigoconnect.database.helpers;

import android.database.Cursor;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.request.cache.LinkCache;
import com.jalnetor.amigoconnect.facebook.user.lists.entries.ValueEntry;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.RowMapper;

class UserIntMapper implements RowMapper<ValueEntry> {
    @Override
    public ValueEntry map(Cursor cursor) {
        RowReader reader = new RowReader(cursor);

        int id = reader.readInt();
        FacebookUser user = LinkCache.getInstance().getLinkById(id);
        int value = reader.readInt();
        return new ValueEntry(user, value);
    }
}
