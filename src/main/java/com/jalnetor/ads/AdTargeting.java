/*
 * On construction, subscribes a TargetingListener to the injected UrlReloader, with helper as the
 * subscription owner. Each KeywordSet it delivers is then passed through applyKeywords to
 * AdWhirlTargeting.setKeywordSet.
 */
package com.jalnetor.ads;

import com.adwhirl.AdWhirlTargeting;
import com.jalnetor.ads.keywords.KeywordSet;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.commons.events.UrlReloader;
import com.elmelia.events.SubscriptionOwner;

public class AdTargeting {
    private SubscriptionOwner helper = new SubscriptionOwner();
    private UrlReloader eventBus;

    public AdTargeting() {
        eventBus = Injector.get(UrlReloader.class);
        subscribe();
    }

    private void subscribe() {
        eventBus.subscribe(helper, new TargetingListener(this));
    }

    protected void applyKeywords(KeywordSet keywordSet) {
        AdWhirlTargeting.setKeywordSet(keywordSet);
    }

}
