/*
 * Runs two timed thread experiments on the app database, one after the other. Each starts two
 * workers that share a four-slot dates array (slots 0 and 2 for the first worker's start and
 * finish, 1 and 3 for the second's) and a latch of count two. It then waits for both and logs both
 * intervals.
 */
package com.jalnetor.amigoconnect.demo.threads;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.database.columns.UrlColumns;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.db.Database;
import com.elmelia.db.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

public class ThreadRaceDemo {

    /**
     * hh is the 12-hour clock. The formatter is only used on the calling thread after the latch
     * wait, never from the workers.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss.SS");

    public void runAll() {
        runWriteRace();
        runReadRace();
    }

    private void runReadRace() {
        CountDownLatch latch = new CountDownLatch(2);
        Date[] dates = new Date[4];

        Thread t1 = new Thread(new DelayedUrlWriteRunnable(this, dates, latch));
        Thread t2 = new Thread(new NewUrlWriteRunnable(this, dates, latch));

        t1.start();
        Lists.sleep(1000);
        t2.start();

        // Each worker counts down once. Returning here also makes the workers' writes to dates
        // visible to this thread.
        Lists.await(latch);

        Track.me("Dev", "Thread 1: %s - %s", timeFormat.format(dates[0]), timeFormat.format(dates[2]));
        Track.me("Dev", "Thread 2: %s - %s", timeFormat.format(dates[1]), timeFormat.format(dates[3]));
    }

    private void runWriteRace() {
        CountDownLatch latch = new CountDownLatch(2);
        Date[] dates = new Date[4];

        Thread t1 = new Thread(new UrlWriteRunnable(this, dates, latch));
        Thread t2 = new Thread(new ReadPhotosRunnable(this, dates, latch));

        t1.start();
        Lists.sleep(1000);
        t2.start();

        Lists.await(latch);

        Track.me("Dev", "Thread 1: %s - %s", timeFormat.format(dates[0]), timeFormat.format(dates[2]));
        Track.me("Dev", "Thread 2: %s - %s", timeFormat.format(dates[1]), timeFormat.format(dates[3]));
    }

    final void readPhotos(String threadName) {
        Database t = Database2.getDatabase();
        // PhotoRowMapper only logs each row with threadName and builds no objects.
        QueryBuilder q = new QueryBuilder(t, "photos", new PhotoRowMapper(this, threadName));
        q.select(UrlColumns.COLUMNS);
        q.execute();
    }
}
