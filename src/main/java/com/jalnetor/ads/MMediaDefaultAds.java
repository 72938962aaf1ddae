/*
 * Loads a Millennial Media ad whose result is handled by MMediaAdListener, which either shows it
 * in the AdWhirlLayout or rolls over. The default entry point takes the id from
 * AdsConfig.mmediaSettings.appId. AdRequests builds the view from that id, the layout and the ad
 * key. The view is then given location and a listener before callForAd.
 */
package com.jalnetor.ads;

import android.app.Activity;

import com.adwhirl.AdWhirlLayout;
import com.jalnetor.commons.diagnostic.Track;
import com.millennialmedia.android.MMAdView;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class MMediaDefaultAds {
    public static void loadMMediaDefault(Activity activity,
                                         AdWhirlLayout adWhirlLayout, String adKey) {
        loadMMedia(activity, adWhirlLayout, adKey, AdsConfig.mmediaSettings.appId);
    }

    public static void loadMMedia(Activity activity, AdWhirlLayout adWhirlLayout,
                                  String adKey, String key) {
        log("MMediaCustomEvent");

        MMAdView adView;
        Hashtable<String, String> targeting;

        targeting = AdRequests.buildTargetingParams();
        adView = AdRequests.buildAdView(key, adWhirlLayout, adKey, targeting);
        AdRequests.updateUserLocation(adView);

        log("adView.setListener(...)");
        adView.setListener(createListener(adWhirlLayout));

        log("adView.callForAd()");
        adView.callForAd();
    }

    private static MMAdView.MMAdListener createListener(final AdWhirlLayout adWhirlLayout) {
        // The listener holds the layout only weakly.
        WeakReference weak = new WeakReference(adWhirlLayout);

        return new MMediaAdListener(weak);
    }

    /**
     * Formats each step with String.format and sends it to Track under the label Ads.
     */
    private static void log(String format, Object... args) {
        String s = String.format(format, args);
        Track.it(s, "Ads");
    }
}
