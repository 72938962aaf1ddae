/*
 * Loads an Amazon banner inside an AdWhirlLayout. It registers the configured app key against the
 * injected Context and adds a 320x50 AdLayout to the AdWhirl layout. It then builds targeting from
 * AdWhirlTargeting and starts the load. Results come back to an AmazonAdListener that holds the
 * AdWhirl layout weakly.
 */
package com.jalnetor.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.diagnostic.Track;

import java.lang.ref.WeakReference;

public class AmazonAds {
    public static void loadAmazon(Activity activity, final AdWhirlLayout adWhirlLayout) {
        log("AmazonCustomEvent");

        AdRegistration.setAppKey(getAppContext(), AdsConfig.amazonSettings.appKey);

        AdLayout amazonLayout = new AdLayout(activity, AdLayout.AdSize.AD_SIZE_320x50);
        adWhirlLayout.addView(amazonLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        AdTargetingOptions adOptions = buildTargeting();

        AdListener listener = createListener(adWhirlLayout);
        amazonLayout.setListener(listener);
        amazonLayout.loadAd(adOptions);
    }

    private static AdListener createListener(final AdWhirlLayout adWhirlLayout) {
        // The listener holds the layout only weakly.
        WeakReference weak = new WeakReference(adWhirlLayout);

        return new AmazonAdListener(weak);
    }

    /**
     * Gender is set only for MALE or FEMALE, and age only when AdWhirlTargeting does not return
     * -1. Geolocation is always enabled. For example, age 30 with no gender set gives options with
     * age 30 and no gender.
     */
    private static AdTargetingOptions buildTargeting() {
        AdTargetingOptions adOptions = new AdTargetingOptions();

        AdWhirlTargeting.Gender gender = AdWhirlTargeting.getGender();
        if (gender == AdWhirlTargeting.Gender.MALE) {
            adOptions.setGender(AdTargetingOptions.Gender.MALE);
        } else if (gender == AdWhirlTargeting.Gender.FEMALE) {
            adOptions.setGender(AdTargetingOptions.Gender.FEMALE);
        }

        int age = AdWhirlTargeting.getAge();
        if (age != -1) {
            adOptions.setAge(age);
        }

        adOptions.enableGeoLocation(true);

        return adOptions;
    }

    /**
     * Formats the message with String.format and sends the text to Track under the label Ads;
     * AmazonAdListener uses it too.
     */
    static void log(String format, Object... args) {
        String s = String.format(format, args);
        Track.it(s, "Ads");
    }

    private static Context getAppContext() {
        return Injector.get(Context.class);
    }

}
