/*
 * Holds the two output lists that partitionByOwners fills: items kept, and items matched only by
 * account.
 */
package com.jalnetor.amigoconnect.database.helpers;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.commons.utils.Lists;

import java.util.List;

public class PartitionResult<T extends BaseObject> {
    public List<T> kept = Lists.newList();
    public List<T> extra = Lists.newList();
}
