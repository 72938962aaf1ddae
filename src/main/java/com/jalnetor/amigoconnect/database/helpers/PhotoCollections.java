/*
 * Static helpers that turn item collections into id sets, filter BaseObject collections by
 * comparing each objectId with a set of owner ids, split a collection into kept and extra lists,
 * and find a numbered item by id. Items whose id is -1 pass filterOutOwners and partitionByOwners
 * whatever their objectId, and pendingOnly returns only those items.
 */
package com.jalnetor.amigoconnect.database.helpers;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class PhotoCollections {
    /**
     * Each numeric id becomes its decimal string, so id 42 is stored as "42"; repeated ids
     * collapse into one set entry.
     */
    public static <T extends FacebookNumberedItem> Set<String> idsOf(Collection<T> items) {
        Set<String> ids = Lists.newSet();
        if (CollectionUtils.areAllEmpty(items)) {
            return ids;
        }
        for (T item : items) {
            ids.add(Integer.toString(item.id));
        }
        return ids;
    }

    /**
     * Collects each user's position field, not an id field, as a set of Integer values.
     */
    public static Set<Integer> idsOfUsers(Collection<FacebookUser> items) {
        Set<Integer> ids = Lists.newSet();
        if (CollectionUtils.areAllEmpty(items)) {
            return ids;
        }
        for (FacebookUser item : items) {
            ids.add(item.position);
        }
        return ids;
    }

    public static <T extends BaseObject> List<T> pendingOnly(Collection<T> items) {
        List<T> available = Lists.newList();
        for (T item : items) {
            if (item.id == -1) {
                available.add(item);
            }
        }
        return available;
    }

    /**
     * Keeps an item when its id is -1 or its objectId is in ownerIds; every other item is dropped.
     */
    public static <T extends BaseObject> List<T> filterOutOwners(Collection<T> items, Set<String> ownerIds) {
        List<T> available = Lists.newList();
        for (T item : items) {
            if (item.id == -1 || ownerIds.contains(item.objectId)) {
                available.add(item);
            }
        }
        return available;
    }

    public static <T extends BaseObject> List<T> filterByOwners(Collection<T> items, Set<String> ownerIds) {
        List<T> available = Lists.newList();
        for (T item : items) {
            if (ownerIds.contains(item.objectId)) {
                available.add(item);
            }
        }
        return available;
    }

    /**
     * The owner test runs first, so an objectId in both sets lands in kept; items matching neither
     * set and not id -1 go to neither list.
     */
    public static <T extends BaseObject> PartitionResult<T> partitionByOwners(Collection<T> items, Set<String> ownerIds, Set<String> accountIds) {
        PartitionResult<T> partition = new PartitionResult();
        for (T item : items) {
            if (item.id == -1 || ownerIds.contains(item.objectId)) {
                partition.kept.add(item);
            } else if (accountIds.contains(item.objectId)) {
                partition.extra.add(item);
            }
        }
        return partition;
    }

    /**
     * Linear scan that returns the first item with a matching id, or null when none matches.
     */
    public static <T extends FacebookNumberedItem> T findById(List<T> list, int id) {
        for (T t : list) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }
}
