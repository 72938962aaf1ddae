/*
 * Adds an AdWhirl banner to a given ViewGroup when ads are enabled. The first append call runs
 * configure, which starts the LocationZipResolver lookup unless AdsConfig.registered is set.
 * Targeting from stored preferences is then applied before each new layout is added.
 */
package com.jalnetor.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlLayout.AdWhirlInterface;
import com.jalnetor.ads.zip.LocationZipResolver;
import com.jalnetor.commons.inject.Injector;

public class AdsCore {
    private static boolean configured = false;

    public static void append(Activity activity, ViewGroup layout) {
        // configured is a plain static flag, so configure runs on the first call even when ads are
        // disabled.
        if (!configured)
            configure();

        if (AdsConfig.enabled) {
            TargetingApplier.applyTargeting();
            appendAdWhirl(activity, layout);
        }
    }

    private static void configure() {
        if (!AdsConfig.registered)
            Injector.get(LocationZipResolver.class).startLookup();
        configured = true;
    }

    private static void appendAdWhirl(Activity activity, ViewGroup layout) {
        AdWhirlLayout whirlLayout;

        whirlLayout = new AdWhirlLayout(activity, AdsConfig.adWhirlSettings.key);

        AdWhirlInterface adWhirlInterface = new AccountViewHolder(activity, whirlLayout);
        whirlLayout.setAdWhirlInterface(adWhirlInterface);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.density;

        // The banner is 52 density-independent pixels high. At density 1.5 that is (int)(78.0) =
        // 78 pixels; at density 2.0 it is 104.
        RelativeLayout.LayoutParams whirlLayoutParameters = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, (int) (52 * density));

        layout.addView(whirlLayout, whirlLayoutParameters);
        layout.invalidate();
    }
}
