/*
 * Sums up one owner's albums, photos and news counts with the last update date, and sorts these
 * records for display. getSortGroup puts a record in a coarse group from its album and photo
 * counts, and compareTo orders records inside a list, with the AlbumState.Loading owner always
 * first. The constructor and reset start every counter at zero with a fresh empty album list.
 */
package com.jalnetor.amigoconnect.facebook.photos.model.items;

import com.jalnetor.amigoconnect.app.AccountManager.AlbumState;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.photos.model.Photo;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.yura.commons.util.ComparisonUtils;
import com.jalnetor.yura.commons.util.CollectionUtils;

import java.util.Date;
import java.util.List;

public class AlbumInfo implements Comparable<AlbumInfo> {

    /**
     * Group values: 0 for records with content, ORDER_FIRST for empty ones, ORDER_LAST when
     * albumCount is -1.
     */
    public static int ORDER_LAST = 2;
    public static int ORDER_FIRST = 1;

    public FacebookUser owner;
    public int albumCount, photoCount, newsCount, newsTotal;
    public Date lastDate;
    public List<Photo> albums;

    public AlbumInfo() {
        reset();
    }

    /**
     * albumCount -1 gives 2, albumCount 0 with photoCount 0 gives 1, and albumCount 0 with
     * photoCount 5 gives 0.
     */
    public int getSortGroup() {
        if (albumCount == -1)
            return ORDER_LAST;
        if (albumCount == 0 && photoCount == 0)
            return ORDER_FIRST;
        return 0;
    }

    /**
     * Leaves owner untouched and swaps in a new empty list rather than clearing the old one, so
     * earlier holders of that list keep its items.
     */
    public void reset() {
        albumCount = 0;
        photoCount = 0;
        newsCount = 0;
        newsTotal = 0;
        lastDate = null;
        albums = Lists.create();
    }

    /**
     * Сначала загрузочная запись, затем записи с новостями перед записями без них, далее по дате последнего обновления, количеству альбомов и имени владельца.
     */
    @Override
    public int compareTo(AlbumInfo another) {
        int order = 1;
        // When this record's owner is Loading the result is -1, even if the other's is too; when
        // only the other's is, it is 1.
        if (owner == AlbumState.Loading || another.owner == AlbumState.Loading) {
            if (owner == AlbumState.Loading)
                order = -1;
            return order;
        }

        // A record counts as having news if either newsCount or newsTotal is non-zero, so 0/3
        // sorts ahead of 0/0.
        if (0 != newsCount || 0 != newsTotal)
            if (0 == another.newsCount && 0 == another.newsTotal)
                return -1;

        if (0 == newsCount && 0 == newsTotal)
            if (0 != another.newsCount || 0 != another.newsTotal)
                return 1;

        // A missing date counts as 0 and so sorts as the oldest.
        long thisDate = lastDate == null ? 0 : lastDate.getTime();
        long anotherDate = another.lastDate == null ? 0 : another.lastDate.getTime();
        order = ComparisonUtils.compareLongs(thisDate, anotherDate);

        if (order == 0)
            order = ComparisonUtils.compareLongs(albumCount, another.albumCount);

        // Reached only with equal dates and album counts; owner must be non-null on both records
        // here.
        if (order == 0)
            order = ComparisonUtils.compareStrings(owner.name, another.owner.name);
        return order;
    }

    @Override
    public String toString() {
        return String.format("%s. Albums: %d. Photos: %d. News: %d/%d. albumList: %d", owner, albumCount, photoCount, newsCount, newsTotal, CollectionUtils.getSize(albums));
    }

}
