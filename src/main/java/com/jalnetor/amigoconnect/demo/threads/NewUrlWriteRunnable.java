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
            // Looks up the row by the same keys, "test" and 1, that the other thread saved.
            ImageSource image = ImageSource.get("test", 1);
            image.name = "new-new-url";
            Database2.PageQueries.save(image);
            t.setTransactionSuccessful();
        } finally {
            // Ends the transaction on every path, including an exception from get or save.
            t.endTransaction();
        }


        Track.me("Dev", "Finish thread2");
        dates[3] = new Date();
        latch.countDown();
    }
}
