/*
 * Holds the Adfonic slot id that AdfonicAds puts into each request.
 */
package com.jalnetor.ads;

public class AdfonicSettings {

    public String slotId;

    public AdfonicSettings() {
        slotId = "YOUR_ADFONIC_SLOT_ID";
    }
}
