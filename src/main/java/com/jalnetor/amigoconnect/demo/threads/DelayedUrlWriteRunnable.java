/*
 * First worker of ThreadRaceDemo.runReadRace. It saves an image row with fid "test", then updates
 * that row inside a transaction kept open across two sleeps. Its start and finish times go into
 * dates slots 0 and 2, and it counts the shared latch down once at the end.
 */
package com.jalnetor.amigoconnect.demo.threads;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.utils.Lists;
import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.db.Database;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

class DelayedUrlWriteRunnable implements Runnable {

    final ThreadRaceDemo demo;
    private final Date[] dates;
    private final CountDownLatch latch;

    DelayedUrlWriteRunnable(ThreadRaceDemo demo, Date[] dates, CountDownLatch latch) {
        this.demo = demo;
        this.dates = dates;
        this.latch = latch;
    }

    @Override
    public void run() {
        Track.me("Dev", "Start thread1: write pictures table");
        dates[0] = new Date();
        ImageSource image = ImageSource.create("test", 1, "url", -1);
        // This first save runs before beginTransaction, so it is outside the transaction.
        Database2.PageQueries.save(image);
        Database t = Database2.getDatabase();
        try {
            t.beginTransaction();
            Lists.sleep(3000);
            image.name = "new-url";
            Database2.PageQueries.save(image);
            Lists.sleep(3000);
            // Reached only if both sleeps and the second save return normally; otherwise finally
            // still ends the transaction, but without this mark.
            t.setTransactionSuccessful();
        } finally {
            t.endTransaction();
        }
        Track.me("Dev", "Finish thread1");
        dates[2] = new Date();
        latch.countDown();
    }
}
