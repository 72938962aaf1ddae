/*
 * Pairs a user with a list of objects, either passed in or a new empty one, and prints the list's
 * size before the user.
 */
package com.jalnetor.amigoconnect.facebook.user.lists.entries;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.List;

public class ListEntry<T extends BaseObject> extends UserEntry {
    public List<T> items;

    public ListEntry(FacebookUser user, List<T> items) {
        super(user);
        // The list is kept by reference, so changes made through items show in the caller's list.
        this.items = items;
    }

    public ListEntry(FacebookUser user) {
        super(user);
        // A new list, so entries built this way start with an empty, non-null items.
        items = Lists.newList();
    }

    @Override
    public String toString() {
        return String.format("Count: %d. %s", CollectionUtils.getSize(items), super.toString());
    }
}
