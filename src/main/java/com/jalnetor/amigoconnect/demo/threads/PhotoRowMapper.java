package com.jalnetor.amigoconnect.demo.threads;

import android.database.Cursor;

import com.jalnetor.amigoconnect.facebook.user.ImageSource;
import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.db.RowReader;
import com.elmelia.db.mapping.RowMapper;

class PhotoRowMapper implements RowMapper<ImageSource> {

    final ThreadRaceDemo demo;
    private final String threadName;

    PhotoRowMapper(ThreadRaceDemo demo, String threadName) {
        this.demo = demo;
        this.threadName = threadName;
    }

    // Only logs the row; no object is built.
    @Override
    public ImageSource map(Cursor c) {
        RowReader r = new RowReader(c);
        // Reads the first two selected columns in order as fid, then url. Reordering
        // UrlColumns.COLUMNS changes what is logged.
        r.next();
        String fid = r.readString();
        r.next();
        String url = r.readString();
        // threadName shows which reader produced each row when both threads log together.
        Track.me("Dev", "Read row for thread " + threadName + " fid = " + fid + " url = " + url);

        return null;
    }
}
