/*
 * Static helpers over the content models. They read and write the comment or wall lists of groups,
 * events and group documents, and find the earliest or latest item by a date chosen per type. They
 * also search, replace, merge and remove items matched by objectId or numeric id. Lookups return
 * -1 or null when nothing matches, and the per-type dispatchers throw RuntimeException for
 * unsupported types. Several methods change the lists they are given, so callers must pass
 * modifiable collections.
 */
package com.jalnetor.amigoconnect.facebook.helpers;

import com.jalnetor.amigoconnect.facebook.content.BaseObject;
import com.jalnetor.amigoconnect.facebook.content.FacebookNumberedItem;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.content.TypedObject;
import com.jalnetor.amigoconnect.facebook.event.model.Event;
import com.jalnetor.amigoconnect.facebook.group.model.Group;
import com.jalnetor.amigoconnect.facebook.group.model.GroupDoc;
import com.jalnetor.amigoconnect.facebook.messages.model.ChatMessage;
import com.jalnetor.amigoconnect.facebook.messages.model.MessageThread;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.amigoconnect.facebook.photos.model.PhotoUpdate;
import com.jalnetor.amigoconnect.facebook.wall.model.Comment;
import com.jalnetor.amigoconnect.facebook.wall.model.DatedPost;
import com.jalnetor.amigoconnect.facebook.wall.model.Post;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.BoolInts;
import com.jalnetor.yura.commons.util.CollectionUtils;
import com.jalnetor.yura.commons.util.ComparisonUtils;
import com.jalnetor.yura.commons.util.TypeUtils;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FacebookListUtils {

    /**
     * Groups keep their wall in wallItems and events keep theirs in comments; any other type
     * throws with the item's toString.
     */
    public static List<DatedPost> getWallEntries(NamedObject item) {
        List<DatedPost> wallEntries;
        if (item instanceof Group) {
            wallEntries = ((Group) item).wallItems;
        } else if (item instanceof Event) {
            wallEntries = ((Event) item).comments;
        } else {
            throw new RuntimeException(item.toString());
        }
        return wallEntries;
    }

    /**
     * Assigns the list reference itself, so later changes to wallEntries show up in the target.
     */
    public static void setWallEntries(NamedObject target, List<DatedPost> wallEntries) {
        if (target instanceof Group) {
            ((Group) target).wallItems = wallEntries;
        } else if (target instanceof Event) {
            ((Event) target).comments = wallEntries;
        } else {
            throw new RuntimeException(target.toString());
        }
    }

    /**
     * commentCount is updated together with comments so the two stay in step.
     */
    public static void setGroupEntries(NamedObject target, List<Comment> comments) {
        if (target instanceof GroupDoc) {
            GroupDoc groupDoc = (GroupDoc) target;
            groupDoc.comments = comments;
            groupDoc.commentCount = CollectionUtils.getSize(comments);
        } else {
            throw new RuntimeException(target.toString());
        }
    }

    /**
     * Only GroupDoc is supported; anything else throws.
     */
    public static List<Comment> getGroupEntries(NamedObject target) {
        if (target instanceof GroupDoc) {
            GroupDoc groupDoc = (GroupDoc) target;
            return groupDoc.comments;
        } else {
            throw new RuntimeException(target.toString());
        }
    }

    public static <T extends TypedObject> Date getLatestDate(List<T> items) {
        return getDateAt(items, true);
    }

    public static <T extends TypedObject> T getLatestItem(List<T> items) {
        int index = indexOfExtreme(items, true);
        return index == -1 ? null : items.get(index);
    }

    /**
     * Falls back to 0 when getLatestDate finds no item; otherwise converts the date with
     * DateUtils2.toUnixSeconds.
     */
    public static <T extends TypedObject> long getLatestTime(List<T> items) {
        Date latest = getLatestDate(items);
        return latest == null ? 0 : DateUtils2.toUnixSeconds(latest);
    }

    public static <T extends TypedObject> Date getEarliestDate(List<T> items) {
        return getDateAt(items, false);
    }

    /**
     * The index counts iteration order; returns -1 if no id matches.
     */
    public static <T extends FacebookNumberedItem> int indexOfId(Collection<T> items, int id) {
        if (!CollectionUtils.areAllEmpty(items)) {

            int i = 0;

            for (T x : items) {
                if (x.id == id) {
                    return i;
                }
                i++;
            }
        }

        return -1;
    }

    /**
     * name must not be null for a non-empty collection, since name.equals is called; findByObjectId
     * compares with Lists.equal instead.
     */
    public static <T extends BaseObject> int indexOfName(Collection<T> select, String name) {
        if (!CollectionUtils.areAllEmpty(select)) {

            int i = 0;

            for (T x : select) {
                if (name.equals(x.objectId)) {
                    return i;
                }
                i++;
            }
        }

        return -1;
    }

    public static <T extends BaseObject> Set<String> namesOf(Collection<T> excluding) {
        // Duplicate objectIds collapse into one entry, and a new set is returned even for empty
        // input.
        Set<String> names = Lists.newSet();

        if (!CollectionUtils.areAllEmpty(excluding)) {
            for (T x : excluding) {
                names.add(x.objectId);
            }
        }

        return names;
    }

    public static <T extends BaseObject> T findByObjectId(Collection<T> select, String name) {
        if (!CollectionUtils.areAllEmpty(select)) {

            for (T x : select) {
                if (Lists.equal(name, x.objectId)) {
                    return x;
                }
            }
        }

        return null;
    }

    /**
     * Replaces the first item whose objectId equals target's and returns the item it displaced.
     * When no item matches, it returns null and leaves the list unchanged. Through indexOfName,
     * target.objectId must not be null when items is non-empty.
     */
    public static <T extends BaseObject> T replaceById(List<T> items, T target) {
        int index = indexOfName(items, target.objectId);
        return index != -1 ? items.set(index, target) : null;
    }

    /**
     * Each old item whose objectId is in tmp, the Lists.copyOf result of updates, is replaced in
     * place by that update, which is then removed from tmp. With addMissingItems the leftovers are
     * appended. Example: old [a,b] with updates [b',c] gives [a,b'], or [a,b',c] with
     * addMissingItems. A second update with the same objectId stays in tmp and is appended too.
     * old is changed and returned.
     */
    public static <T extends BaseObject> List<T> mergeLists(List<T> old, List<T> updates, boolean addMissingItems) {
        List<T> tmp = Lists.copyOf(updates);

        for (int i = 0; i < old.size(); i++) {
            T x = old.get(i);

            x = removeByObjectId(tmp, x.objectId);

            if (x != null) {
                old.set(i, x);
            }
        }

        if (addMissingItems) {
            old.addAll(tmp);
        }

        return old;
    }

    public static <T extends BaseObject> T removeByObjectId(Collection<T> select, String name) {
        if (!CollectionUtils.areAllEmpty(select)) {

            Iterator<T> iterator = select.iterator();

            while (iterator.hasNext()) {
                T x = iterator.next();

                // Only the first match is removed, and every element's objectId must be non-null.
                if (x.objectId.equals(name)) {
                    iterator.remove();
                    return x;
                }
            }
        }

        return null;
    }

    /**
     * Moves matching items out of items into the returned list, keeping their order. items is
     * changed in place and its iterator must support remove.
     */
    public static <T extends BaseObject> List<T> removeAllNamed(List<T> items, Collection<String> names) {
        List<T> result = Lists.newList();

        if (!CollectionUtils.areAllEmpty(items)) {

            for (Iterator<T> iterator = items.iterator(); iterator.hasNext(); ) {
                T x = iterator.next();

                if (names.contains(x.objectId)) {
                    result.add(x);
                    iterator.remove();
                }
            }
        }

        return result;
    }

    public static <T extends BaseObject> Set<String> intersectNames(Collection<String> left, Collection<T> with) {
        return intersectNames(left, with, false);
    }

    /**
     * Returns the objectIds in include that also appear in execluding, or null when execluding is
     * null; include must not be null. When immutableClient is true, each match is also removed
     * from execluding, which must then be modifiable.
     */
    public static <T extends BaseObject> Set<String> intersectNames(Collection<String> execluding, Collection<T> include,
            boolean immutableClient) {
        if (execluding != null) {
            Set<String> result = Lists.newSet();

            for (T x : include) {
                if (execluding.contains(x.objectId)) {
                    result.add(x.objectId);

                    if (immutableClient) {
                        execluding.remove(x.objectId);
                    }
                }
            }

            return result;
        }
        return null;
    }

    /**
     * Collects, in include's order, the items of execluding whose objectId matches an item of
     * include, or returns null when execluding is null. With removeFromExcluding each found item
     * is taken out of execluding, so it can be picked only once. Without it, a repeated objectId
     * in include adds the same item again.
     */
    public static <T extends BaseObject> List<T> pickByName(List<T> execluding, Collection<T> include,
            boolean removeFromExcluding) {
        if (execluding != null) {
            List<T> result = Lists.newList();

            for (T x : include) {
                T y;

                if (removeFromExcluding) {
                    y = removeByObjectId(execluding, x.objectId);
                } else {
                    y = findByObjectId(execluding, x.objectId);
                }

                if (y != null) {
                    result.add(y);
                }
            }

            return result;
        }
        return null;
    }

    private static <T extends TypedObject> Date getDateAt(List<T> items, boolean first) {
        int index = indexOfExtreme(items, first);
        return index == -1 ? null : getDate(items.get(index));
    }

    private static <T extends TypedObject> int indexOfExtreme(List<T> items, boolean first) {
        // Starts at 0 so that a one-item list, or one where no later item wins, picks the first
        // item.
        int result = 0;

        if (CollectionUtils.areAllEmpty(items)) {
            result = -1;
        } else {
            Date latest = getDate(items.get(0));
            // +1 looks for the latest date, -1 for the earliest
            int expected = BoolInts.toInt(first) * 2 - 1;

            for (int i = 1; i < items.size(); i++) {
                T x = items.get(i);
                Date date = getDate(x);

                // A date replaces the current best only when compareDates returns exactly
                // expected, so ties keep the earlier index. Example: with first true and
                // compareDates giving +1 for a later date, dates on days 3,5,5,4 give index 1.
                if (ComparisonUtils.compareDates(date, latest) == expected) {
                    latest = date;
                    result = i;
                }
            }
        }

        return result;
    }

    /**
     * Each type supplies its own date field: events use startTime, groups their creation date and
     * photos their update date. Any other TypedObject throws with its type name.
     */
    private static <T extends TypedObject> Date getDate(T x) {

        Date postedAt;

        if (x instanceof MessageThread) {
            postedAt = ((MessageThread) x).timestamp;
        } else if (x instanceof Photo) {
            postedAt = ((Photo) x).updatedDate;
        } else if (x instanceof Group) {
            postedAt = ((Group) x).created;
        } else if (x instanceof Post) {
            postedAt = ((Post) x).date;
        } else if (x instanceof ChatMessage) {
            postedAt = ((ChatMessage) x).date;
        } else if (x instanceof Event) {
            postedAt = ((Event) x).startTime;
        } else if (x instanceof PhotoUpdate) {
            postedAt = ((PhotoUpdate) x).updatedDate;
        } else {
            throw new RuntimeException(TypeUtils.getTypeName(x));
        }

        return postedAt;
    }


}
