/*
 * First worker of ThreadRaceDemo.runWriteRace. It saves an image row, then renames it to "new-url"
 * inside a transaction held open across two sleeps while the reader thread queries the photos
 * table. Its start and finish times fill dates slots 0 and 2, followed by one latch countdown.
 */
package com.jalnetor.amigoconnect.demo.threads;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.db.Database;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

class UrlWriteRunnable implements Runnable {

    final ThreadRaceDemo demo;
    private final Date[] dates;
    private final CountDownLatch latch;

    UrlWriteRunnable(ThreadRaceDemo demo, Date[] dates, CountDownLatch latch) {
        this.demo = demo;
        this.dates = dates;
        this.latch = latch;
    }

    @Override
    public void run() {
        Track.me("Dev", "Start thread1: write pictures table");
        dates[0] = new Date();
        ImageSource image = ImageSource.create("test", 1, "url", -1);
        // This save happens outside the transaction, before beginTransaction is called.
        Database2.PageQueries.save(image);
        Database t = Database2.getDatabase();
        try {
            t.beginTransaction();
            Lists.sleep(3000);
            image.name = "new-url";
            Database2.PageQueries.save(image);
            Lists.sleep(3000);
            // Set only after the second save and both sleeps succeed; an exception skips it, and
            // the finally block still calls endTransaction.
            t.setTransactionSuccessful();
        } finally {
            t.endTransaction();
        }
        Track.me("Dev", "Finish thread1");
        dates[2] = new Date();
        latch.countDown();
    }
}
