/*
 * Loads a YOC banner into an AdWhirlLayout for the top or bottom slot named by key. It uses
 * YocBannerAdView so that load results drive AdWhirl rotation.
 */
package com.jalnetor.ads;

import android.app.Activity;

import com.adwhirl.AdWhirlLayout;
import com.jalnetor.commons.diagnostic.Track;
import com.yoc.android.yocperformance.adsdk.BannerAdView;

public class YocAds {
    public static void loadYoc(Activity activity, final AdWhirlLayout layout, String key) {
        log("YocCustomEvent");

        int spaceId = -1;

        // Only top and bottom are accepted. Any other key, including null, throws
        // RuntimeException, so the -1 start value never reaches the view.
        if ("top".equals(key)) {
            spaceId = AdsConfig.yocSlots.topSpaceId;
        } else if ("bottom".equals(key)) {
            spaceId = AdsConfig.yocSlots.bottomSpaceId;
        } else {
            throw new RuntimeException("Unexpected: " + key);
        }

        BannerAdView yocAdView = new YocBannerAdView(layout.getContext(), layout);
        yocAdView.setAdSpaceIdPortrait(spaceId);
        yocAdView.setAdSpaceIdLandscape(spaceId);
        layout.handler.post(new AdWhirlLayout.ViewAdRunnable(layout, yocAdView));
    }

    private static void log(String format, Object... args) {
        String s = String.format(format, args);
        Track.it(s, "Ads");
    }

}
