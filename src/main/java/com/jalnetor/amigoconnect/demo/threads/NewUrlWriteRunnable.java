package com.jalnetor.amigoconnect.demo.threads;

import com.jalnetor.amigoconnect.database.Database2;
import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.db.Database;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

class NewUrlWriteRunnable implements Runnable {

    final ThreadRaceDemo demo;
    private final Date[] dates;
    private final CountDownLatch latch;

    NewUrlWriteRunnable(ThreadRaceDemo demo, Date[] dates, CountDownLatch latch) {
        this.demo = demo;
        this.dates = dates;
        this.latch = latch;
    }

    @Override
    public void run() {
        Track.me("Dev", "Start thread2: write pictures table");
        // Fills thread 2's slots, 1 here and 3 at the end.
        dates[1] = new Date();

        Database t = Database2.getDatabase();
        try {
            // The read and the update share one transaction. The other writer's transaction is
            // usually still open at this point.
            t.beginTransaction();
            // Looks up the row by the same fid, "test", that the other thread saved.
            ImageSource image = Database2.PageQueries.findSingleByFid("test");
            image.name = "new-new-url";
            Database2.PageQueries.save(image);
            t.setTransactionSuccessful();
        } finally {
            // Ends the transaction on every path, including an exception from the lookup or save.
            t.endTransaction();
        }


        Track.me("Dev", "Finish thread2");
        dates[3] = new Date();
        latch.countDown();
    }
}
