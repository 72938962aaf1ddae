/*
 * Keeps two size-limited in-memory lists, one of FacebookUser and one of ImageSource, behind
 * static methods that each lock the list they change. Additions go through addUser/addUsers or
 * addPicture/addPictures, which append and then trim, while every other name forwards to these or
 * to the getters and clearCaches. Trimming starts once a list reaches 500 entries and drops items
 * whose position is not -1. Dropping a user also clears and removes its picture, so wherever the
 * two locks nest, the user lock is taken first.
 */
package com.jalnetor.amigoconnect.constants;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public class AppDataCleaner {

    /**
     * These limits are not final. A list is trimmed once its size reaches the limit, not only when
     * it goes past it.
     */
    private static int maxUsers = 500;
    private static int maxPictures = 500;

    private static final List<ImageSource> pictureCache = Lists.newList();
    private static final List<FacebookUser> userCache = Lists.newList();

    public static final List<FacebookUser> getUsers() {
        synchronized (userCache) {
            return Lists.copy(userCache);
        }
    }

    public static final void addUser(final FacebookUser user) {
        synchronized (userCache) {
            // Duplicates are not checked, so a user added twice takes two slots and counts twice
            // toward the limit.
            userCache.add(user);
            Track.me("Dev", "Add user to list: %s (%s). Total: %d", user.name, user.id, userCache.size());
            trimUsers();
        }
    }

    public static final void addUsers(final List<FacebookUser> users) {
        // Returns before locking when CollectionUtils.areAllEmpty reports nothing to add, so no
        // log line or trim runs.
        if (CollectionUtils.areAllEmpty(users))
            return;

        synchronized (userCache) {
            userCache.addAll(users);
            Track.me("Dev", "Add users to list: %d. Total: %d", users.size(), userCache.size());
            AppDataCleaner.trimUsers();
        }
    }

    public static final List<ImageSource> getPictures() {
        synchronized (pictureCache) {
            return Lists.copy(pictureCache);
        }
    }

    public static final void addPicture(final ImageSource picture) {
        synchronized (pictureCache) {
            pictureCache.add(picture);
            Track.me("Dev", "Add picture to list: %s. Total: %d", picture.id, pictureCache.size());
            trimPictures();
        }
    }

    public static final void addPictures(final List<ImageSource> pictures) {
        if (CollectionUtils.areAllEmpty(pictures))
            return;

        synchronized (pictureCache) {
            pictureCache.addAll(pictures);
            Track.me("Dev", "Add pictures to list: %d. Total: %d", pictures.size(), pictureCache.size());
            trimPictures();
        }
    }

    public static final void clearCaches() {
        synchronized (pictureCache) {
            // The two locks are taken one after the other, not nested. A reader running between
            // the two blocks can see an empty picture list while users remain.
            pictureCache.clear();
        }
        synchronized (userCache) {
            userCache.clear();
        }
    }

    /**
     * Hands the users that LinkCache has matched or created on to the cache, from which
     * FriendIdsSyncTask saves them; removeImages does the same for their pictures.
     */
    public static final void removeUsers(final List<FacebookUser> users) {
        addUsers(users);
    }

    public static final void removeImages(final List<ImageSource> pictures) {
        addPictures(pictures);
    }

    // The same lists and operations under the names other callers use.

    public static final List<FacebookUser> getCachedUsers() {
        return getUsers();
    }

    public static final List<FacebookUser> getFriends() {
        return getUsers();
    }

    public static final List<FacebookUser> loadLinks() {
        return getUsers();
    }

    public static final List<FacebookUser> getAccounts() {
        return getUsers();
    }

    public static final void setFriends(final List<FacebookUser> users) {
        addUsers(users);
    }

    /**
     * Overloads are chosen by argument: clean(FacebookUser) and clean(ImageSource) add an item,
     * while clean() with no argument clears both lists.
     */
    public static final void clean(final FacebookUser user) {
        addUser(user);
    }

    public static final List<ImageSource> getCachedPictures() {
        return getPictures();
    }

    public static final List<ImageSource> getImageSources() {
        return getPictures();
    }

    public static final List<ImageSource> getPhotos() {
        return getPictures();
    }

    public static final List<ImageSource> loadImageSources() {
        return getPictures();
    }

    public static final void saveImageSources(final List<ImageSource> pictures) {
        addPictures(pictures);
    }

    public static final void attach(final ImageSource picture) {
        addPicture(picture);
    }

    public static final void clean(final ImageSource picture) {
        addPicture(picture);
    }

    public static final void clean() {
        clearCaches();
    }

    public static final void clear() {
        clearCaches();
    }

    public static final void clearAll() {
        clearCaches();
    }

    /**
     * This also locks the class, on top of the userCache lock its callers hold, and then takes
     * pictureCache inside. A thread holding pictureCache must therefore not add users.
     */
    private static synchronized void trimUsers() {
        if (userCache.size() < maxUsers)
            return;

        // At least 100 entries are targeted. At 500 entries, max(100, 500-500-100) gives 100; at
        // 800 entries, max(100, 200) gives 200. Fewer go when the list runs out of removable
        // users.
        int shouldRemove = Math.max(100, userCache.size() - maxUsers - 100);
        Track.me("Dev", "Too large users cache. Current size: %d. Should removed: %d", userCache.size(), shouldRemove);
        Iterator<FacebookUser> iterator = userCache.iterator();

        while (iterator.hasNext()) {
            FacebookUser item = iterator.next();
            // Users whose picture still has position -1 are kept
            if (item.position != -1 && (item.image == null || item.image.position != -1)) {
                iterator.remove();

                // Removing the picture here keeps pictureCache from holding the image of a dropped
                // user. List.remove drops only the first equal entry.
                if (item.image != null) {
                    item.image.clearBitmap();
                    synchronized (pictureCache) {
                        pictureCache.remove(item.image);
                    }
                }

                shouldRemove--;
            }

            // This is checked after every element, removable or not, so the loop stops as soon as
            // the target count is reached.
            if (shouldRemove == 0)
                break;
        }

        Track.me("Dev", "Users cache size after trunc: %d", userCache.size());
    }

    /**
     * This method has no lock of its own. Each caller in this class holds the pictureCache lock,
     * and any new caller has to do the same.
     */
    private static void trimPictures() {
        if (pictureCache.size() < maxPictures)
            return;

        int shouldRemove = Math.max(100, pictureCache.size() - maxPictures - 100);
        Track.me("Dev", "Too large pictures cache. Current size: %d. Should removed: %d", pictureCache.size(), shouldRemove);
        Iterator<ImageSource> iterator = pictureCache.iterator();

        while (iterator.hasNext()) {
            ImageSource item = iterator.next();
            // Pictures at position -1 are skipped and kept. The trigger and target are the same as
            // for users: 650 entries give max(100, 50), so 100 are removed.
            if (item.position != -1) {
                item.clearBitmap();
                iterator.remove();
                shouldRemove--;
            }

            if (shouldRemove == 0)
                break;
        }

        Track.me("Dev", "Pictures cache size after trunc: %d", pictureCache.size());
    }
}
