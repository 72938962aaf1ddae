/*
 * YOC banner that reports to its AdWhirlLayout. b, given an Exception, calls rollover after the
 * superclass handling. a, given text, resets rollover and schedules the next rotation.
 */
package com.jalnetor.ads;

import android.content.Context;

import com.adwhirl.AdWhirlLayout;
import com.yoc.android.yocperformance.adsdk.BannerAdView;

class YocBannerAdView extends BannerAdView {
    private final AdWhirlLayout layout;

    YocBannerAdView(Context context, AdWhirlLayout layout) {
        super(context);
        this.layout = layout;
    }

    @Override
    public void b(Exception error) {
        super.b(error);
        layout.rollover();
    }

    @Override
    public void a(String text) {
        super.a(text);

        layout.adWhirlManager.resetRollover();
        layout.rotateThreadedDelayed();
    }

}
