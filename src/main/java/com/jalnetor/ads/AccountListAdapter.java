package com.jalnetor.ads;

import com.adfonic.android.AdListener;
import com.adwhirl.AdWhirlLayout;

/**
 * Adfonic listener of one banner: when Adfonic has no ad, AdWhirl rolls over to the next network.
 */
class AccountListAdapter implements AdListener {
    private final AdWhirlLayout layout;

    AccountListAdapter(AdWhirlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFailedToReceiveAd(String reason) {
        AdfonicAds.log("Adfonic error: %s", reason);
        layout.rollover();
    }
}
