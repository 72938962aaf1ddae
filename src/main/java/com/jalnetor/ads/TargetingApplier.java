/*
 * Copies the stored postal code, age setting and gender from LocationStore into AdWhirlTargeting.
 * A null value makes no call for that field.
 */
package com.jalnetor.ads;

import com.adwhirl.AdWhirlTargeting;
import com.jalnetor.ads.prefs.LocationStore;
import com.jalnetor.commons.utils.AgeUtils;

public class TargetingApplier {

    private static Integer cachedAge;

    public static void applyTargeting() {
        LocationStore store = LocationStore.getInstance();

        applyPostalCode(store.getPostalCode());
        applyAge(store.getAgeSetting());
        applyGender(store.isFemale());
    }

    private static void applyPostalCode(String zip) {
        if (zip != null) {
            AdWhirlTargeting.setPostalCode(zip);
        }
    }

    private static void applyAge(Integer age) {
        // The age setting is converted with AgeUtils.toAge once and kept in cachedAge. Only
        // results from 10 to 100 inclusive are applied, so 35 is set while 7 or 120 are not.
        if (age != null) {
            if (cachedAge == null)
                cachedAge = AgeUtils.toAge(age);
            if (cachedAge >= 10 && cachedAge <= 100) {
                AdWhirlTargeting.setAge(cachedAge);
            }
        }
    }

    private static void applyGender(Boolean female) {
        if (female != null) {
            if (female) {
                AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.FEMALE);
            } else {
                AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
            }
        }
    }

}
