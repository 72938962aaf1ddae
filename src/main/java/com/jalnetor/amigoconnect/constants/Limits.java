/*
 * Shares sizes, counts and timeouts as int compile-time constants, which Java copies into every
 * class that reads them.
 */
package com.jalnetor.amigoconnect.constants;

public class Limits {

    public static final int defaultPageSize = 50;
    public static final int maxPageSize = 200;

    public static final int smallPageSize = 25;
    public static final int mediumPageSize = 50;
    public static final int shortPageSize = 24;
    public static final int tenItemLimit = 10;
    public static final int largePageSize = 50;
    public static final int sixteenItemLimit = 16;
    public static final int fiftyItemLimit = 50;
    public static final int batchLimit = 10;
    public static final int feedLimit = 25;
    public static final int listLimit = 25;
    public static final int searchLimit = 25;
    /**
     * cacheLimit has the same value as AppDataCleaner's 500 limits, but that class uses its own
     * fields, not this one.
     */
    public static final int cacheLimit = 500;
    public static final int cacheBatchLimit = 200;

    public static final int thumbnailSize = 60;

    public static final int retryCount = 5;

    public static final int syncIntervalMinutes = 60;

    public static final int shortTimeoutMillis = 20000;
    /**
     * Both timeouts are 20000 ms, or 20 seconds, so the short and long timeouts give the same
     * wait.
     */
    public static final int longTimeoutMillis = 20000;

    /**
     * This is built from the literal 25, not from defaultPageSize, so it is "25" while
     * defaultPageSize is 50, and the two change independently. Being a method result, it is also
     * not a compile-time constant.
     */
    public static final String defaultPageSizeText = Integer.toString(25);

}
