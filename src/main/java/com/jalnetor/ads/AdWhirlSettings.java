/*
 * Holds the AdWhirl key that AdsCore passes to each new AdWhirlLayout.
 */
package com.jalnetor.ads;

public class AdWhirlSettings {
    public String key;

}
