/*
 * Loads an Adfonic banner into an AdWhirlLayout. It builds a request from the configured slot id
 * and from the age and gender stored in AdWhirlTargeting. It then posts the view to the layout's
 * handler for display.
 */
package com.jalnetor.ads;

import android.app.Activity;

import com.adfonic.android.AdfonicView;
import com.adfonic.android.api.Request;
import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;
import com.jalnetor.commons.diagnostic.Track;

public class AdfonicAds {
    public static void loadAdfonic(Activity activity, final AdWhirlLayout layout, String key) {
        log("AdFonicCustomEvent");
        AdfonicView adView = new AdfonicView(activity);
        adView.setAdListener(new AccountListAdapter(layout));

        Request request = buildRequest(AdsConfig.adfonicSettings.slotId);
        adView.setRequest(request);
        layout.handler.post(new AdWhirlLayout.ViewAdRunnable(layout, adView));
    }

    /**
     * An age of -1 is left out of the request. Gender is sent only when it is MALE or FEMALE, as
     * withIsMale true or false. Location is allowed and the request's own refresh is turned off.
     */
    private static Request buildRequest(String slotId) {
        Request.RequestBuilder request = new Request.RequestBuilder();

        request.withSlotId(slotId);
        request.withAllowLocation(true);

        int age = AdWhirlTargeting.getAge();
        if (age != -1) {
            request.withAge(age);
        }

        AdWhirlTargeting.Gender gender;
        gender = AdWhirlTargeting.getGender();
        if (gender == AdWhirlTargeting.Gender.MALE) {
            request.withIsMale(true);
        } else if (gender == AdWhirlTargeting.Gender.FEMALE) {
            request.withIsMale(false);
        }

        request.withRefreshAd(false);
        return request.build();
    }

    /**
     * Formats the message with String.format and sends the text to Track under the label Ads.
     */
    static void log(String format, Object... args) {
        String s = String.format(format, args);
        Track.it(s, "Ads");
    }

}
