/*
 * Base for entries that tie something to a user, plus lookups by user objectId in a list of
 * entries. take removes the first match from the list, while find leaves the list unchanged.
 */
package com.jalnetor.amigoconnect.facebook.user.lists.entries;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class UserEntry {
    public final FacebookUser user;

    public UserEntry(FacebookUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Needs a non-null user.
        return user.toString();
    }

    public static <T extends UserEntry> T take(List<T> list, FacebookUser user) {
        return findMatch(list, user, true);
    }

    public static <T extends UserEntry> T find(List<T> list, FacebookUser user) {
        return findMatch(list, user, false);
    }

    private static <T extends UserEntry> T findMatch(List<T> list, FacebookUser user, boolean remove) {
        // An empty list gives null straight away.
        if (CollectionUtils.areAllEmpty(new Collection[]{list}))
            return null;
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T entry = iterator.next();
            // Matches on objectId with equals, so each entry's objectId must be non-null; only the
            // first match is returned and any duplicates stay.
            if (entry.user.objectId.equals(user.objectId)) {
                if (remove)
                    iterator.remove();
                return entry;
            }
        }
        return null;
    }
}
