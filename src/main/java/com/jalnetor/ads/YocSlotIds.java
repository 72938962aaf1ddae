/*
 * Default YOC space ids for the top and bottom slots, read by YocAds.
 */
package com.jalnetor.ads;

public class YocSlotIds {
    public int topSpaceId;
    public int bottomSpaceId;

    public YocSlotIds() {
        topSpaceId = 9919;
        bottomSpaceId = 9920;
    }
}
