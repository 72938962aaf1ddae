/*
 * Bridges keyword events to AdTargeting by handing each KeywordSet it receives to applyKeywords.
 */
package com.jalnetor.ads;

import com.jalnetor.ads.keywords.KeywordListener;
import com.jalnetor.ads.keywords.KeywordSet;

class TargetingListener implements KeywordListener {
    final AdTargeting targeting;

    TargetingListener(AdTargeting targeting) {
        this.targeting = targeting;
    }

    @Override
    public void onKeywords(KeywordSet keywordSet) {
        targeting.applyKeywords(keywordSet);
    }
}
