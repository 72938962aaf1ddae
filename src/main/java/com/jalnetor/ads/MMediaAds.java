/*
 * Loads a Millennial Media ad for an AdWhirlLayout. The ad view built by AdRequests is wrapped in
 * a vertical LinearLayout that fills its parent.
 */
package com.jalnetor.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;
import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;

public class MMediaAds {
    public static void loadMMedia(Activity activity, AdWhirlLayout adWhirlLayout, String key) {
        final MMAdView adView;
        LinearLayout.LayoutParams matchAll;
        LinearLayout adLayout;

        Hashtable<String, String> targeting = AdRequests.buildTargetingParams();
        adView = AdRequests.createAdView(adWhirlLayout, key, targeting);
        AdRequests.updateUserLocation(adView);

        adLayout = new LinearLayout(activity);
        matchAll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        adLayout.setLayoutParams(matchAll);
        adLayout.setOrientation(LinearLayout.VERTICAL);

        // These second params reuse the variable, but give the ad full width and only its
        // content's height.
        matchAll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adLayout.addView(adView, matchAll);

        // The wrapper is pushed into the AdWhirlLayout before callForAd starts the request.
        adWhirlLayout.pushSubView(adLayout);
        adView.callForAd();
    }

}
