/*
 * Handles Millennial Media ad results for an AdWhirlLayout held only weakly. The caching, overlay
 * and click callbacks do nothing.
 */
package com.jalnetor.ads;

import com.adwhirl.AdWhirlLayout;
import com.millennialmedia.android.MMAdView;

import java.lang.ref.WeakReference;

class MMediaAdListener implements MMAdView.MMAdListener {
    private final WeakReference layoutRef;

    MMediaAdListener(WeakReference layoutRef) {
        this.layoutRef = layoutRef;
    }

    @Override
    public void MMAdCachingCompleted(MMAdView sender, boolean success) {
    }

    @Override
    public void MMAdClickedToOverlay(MMAdView sender) {
    }

    @Override
    public void MMAdFailed(MMAdView sender) {
        // The listener is cleared before acting. If the AdWhirlLayout has been collected, nothing
        // else happens.
        sender.setListener(null);

        AdWhirlLayout adWhirlLayout;
        adWhirlLayout = (AdWhirlLayout) layoutRef.get();
        if (adWhirlLayout != null) {
            adWhirlLayout.rollover();
        }
    }

    @Override
    public void MMAdOverlayLaunched(MMAdView sender) {
    }

    @Override
    public void MMAdRequestIsCaching(MMAdView sender) {
    }

    @Override
    public void MMAdReturned(final MMAdView sender) {
        sender.setListener(null);

        AdWhirlLayout adWhirlLayout = (AdWhirlLayout) layoutRef.get();
        if (adWhirlLayout != null) {
            // On success the rollover state is reset, the returned view is posted to the layout's
            // handler for display and the next rotation is scheduled.
            adWhirlLayout.adWhirlManager.resetRollover();
            adWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(adWhirlLayout, sender));
            adWhirlLayout.rotateThreadedDelayed();
        }
    }
}
