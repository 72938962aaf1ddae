/*
 * Handles the results of an Amazon ad request for an AdWhirlLayout that it holds only weakly. Both
 * handling callbacks first clear the Amazon layout's listener. If the AdWhirlLayout has been
 * collected, they do nothing more.
 */
package com.jalnetor.ads;

import com.adwhirl.AdWhirlLayout;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

import java.lang.ref.WeakReference;

class AmazonAdListener implements AdListener {
    private final WeakReference layoutRef;

    AmazonAdListener(WeakReference layoutRef) {
        this.layoutRef = layoutRef;
    }

    /**
     * On this result the Amazon view is shown: the rollover state is reset, the view is posted to
     * the layout's handler and the next rotation is scheduled.
     */
    public void a(final AdLayout adWhirlLayout, AdProperties properties) {
        adWhirlLayout.setListener(null);

        AdWhirlLayout adWhirlLayout2;
        adWhirlLayout2 = (AdWhirlLayout) layoutRef.get();
        if (adWhirlLayout2 != null) {
            adWhirlLayout2.adWhirlManager.resetRollover();
            adWhirlLayout2.handler.post(new AdWhirlLayout.ViewAdRunnable(adWhirlLayout2, adWhirlLayout));
            adWhirlLayout2.rotateThreadedDelayed();
        }

    }

    public void a(AdLayout adWhirlLayout, AdError error) {
        String message;
        message = error.getMessage();

        AmazonAds.log("Amazon error: %s (%s)", message, error.getCode());

        // On error the Amazon layout is also destroyed before rollover is called on the
        // AdWhirlLayout.
        adWhirlLayout.setListener(null);
        adWhirlLayout.destroy();

        AdWhirlLayout adWhirlLayout2;
        adWhirlLayout2 = (AdWhirlLayout) layoutRef.get();
        if (adWhirlLayout2 != null) {
            adWhirlLayout2.rollover();
        }

    }

    public void a(AdLayout adLayout) {
    }

    public void b(AdLayout adLayout) {
    }

}
