/*
 * Ad network identifiers; MMediaDefaultAds reads appId from AdsConfig.mmediaSettings.
 */
package com.jalnetor.ads;

public class AdSlotConfig {
    public String appId;

    public String siteId;

    public String placementId;

    public String defaultApid;
}
