/*
 * Second worker of ThreadRaceDemo.runWriteRace. It reads the photos table through readPhotos,
 * tagging logged rows "2", stores its start and finish times in dates slots 1 and 3, and counts
 * the latch down once.
 */
package com.jalnetor.amigoconnect.demo.threads;

import com.jalnetor.commons.diagnostic.Track;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

class ReadPhotosRunnable implements Runnable {

    final ThreadRaceDemo demo;
    private final Date[] dates;
    private final CountDownLatch latch;

    ReadPhotosRunnable(ThreadRaceDemo demo, Date[] dates, CountDownLatch latch) {
        this.demo = demo;
        this.dates = dates;
        this.latch = latch;
    }

    @Override
    public void run() {
        Track.me("Dev", "Start thread2: read pictures table");
        dates[1] = new Date();
        demo.readPhotos("2");
        Track.me("Dev", "Finish thread2");
        dates[3] = new Date();
        latch.countDown();
    }


}
