/*
 * Holds the Amazon app key that AmazonAds registers before each load.
 */
package com.jalnetor.ads;

public class AmazonSettings {
    /**
     * Application key
     */
    public String appKey;
}
