/*
 * Global, mutable ad settings read by the loaders. enabled gates AdsCore.append. registered, while
 * false, makes AdsCore start the location zip lookup.
 */
package com.jalnetor.ads;

public class AdsConfig {
    public static AdWhirlSettings adWhirlSettings = new AdWhirlSettings();
    public static AdSlotConfig mmediaSettings = new AdSlotConfig();
    public static YocSlotIds yocSlots = new YocSlotIds();
    public static AdfonicSettings adfonicSettings = new AdfonicSettings();
    public static boolean enabled;
    public static boolean registered;
    public static AmazonSettings amazonSettings = new AmazonSettings();
}
