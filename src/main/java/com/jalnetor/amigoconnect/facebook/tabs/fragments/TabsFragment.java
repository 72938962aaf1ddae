/*
 * Narrows the host to ActivityWithTabs so tab fragments can reach the tabs controller's page
 * indicator, which is null while the fragment is detached.
 */
package com.jalnetor.amigoconnect.facebook.tabs.fragments;

import com.jalnetor.amigoconnect.facebook.tabs.activities.ActivityWithTabs;
import com.viewpagerindicator.TabPageIndicator;

public abstract class TabsFragment extends TabFragment {
    @Override
    public ActivityWithTabs getProgressActivity() {
        return (ActivityWithTabs) getActivity();
    }

    public TabPageIndicator getTabIndicator() {
        ActivityWithTabs progressActivity = getProgressActivity();
        return progressActivity == null ? null : progressActivity.getTabsController().getIndicator();
    }
}
